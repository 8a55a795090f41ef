/*
 * FlatBuffers table view that __assign repositions onto a buffer position and returns itself.
 */
package app.rentatia;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class FlatBufferEntry extends Table {
    public FlatBufferEntry __assign(int position, ByteBuffer buffer) {
        __reset(position, buffer);
        return this;
    }
}
