/*
 * FlatBuffers table that reads one vector of table references and wraps a chosen element in a new
 * FlatBufferEntry.
 */
package app.rentatia;

import java.nio.ByteBuffer;

import com.google.flatbuffers.Table;

public final class FlatBufferTable extends Table {
    // Resolves the table referenced at the given index of the vector in field slot 12.
    public final FlatBufferEntry getEntry(int index) {
        FlatBufferEntry entry = new FlatBufferEntry();
        int fieldOffset = this.__offset(12);
        FlatBufferEntry result;
        if (fieldOffset != 0) {
            int vectorStart = this.__vector(fieldOffset);
            // Each slot holds a 4-byte offset relative to the slot itself. Example: vectorStart
            // 100 and index 2 put the slot at 108, and its stored offset is added to 108.
            int position = this.bb.getInt(index * 4 + vectorStart) + (index * 4 + vectorStart);
            ByteBuffer buffer = this.bb;
            result = entry.__assign(position, buffer);
        } else {
            // The field is absent from this table, so no entry exists.
            result = null;
        }

        return result;
    }
}
