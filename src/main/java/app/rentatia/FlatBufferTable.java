package app.rentatia;

import java.nio.ByteBuffer;

import o7.BufferTable;

public final class FlatBufferTable extends BufferTable {
    // Resolves the table referenced at the given index of the vector in field slot 12.
    public final FlatBufferEntry getEntry(int index) {
        FlatBufferEntry entry = new FlatBufferEntry();
        int fieldOffset = this.offset(12);
        FlatBufferEntry result;
        // A field offset of 0 means slot 12 is absent, so null is returned.
        if (fieldOffset != 0) {
            int vectorStart = this.vector(fieldOffset);
            // Each element is a 4-byte offset relative to its own address: an element at 100
            // holding 40 resolves to 140.
            int position = this.buffer.getInt(index * 4 + vectorStart) + (index * 4 + vectorStart);
            ByteBuffer buffer = this.buffer;
            entry.position = position;
            entry.buffer = buffer;
            result = entry;
        } else {
            result = null;
        }

        return result;
    }
}
