package app.rentatia;

import o7.BufferTable;

/**
 * Carries only the buffer and position that FlatBufferTable.getEntry assigns.
 */
public final class FlatBufferEntry extends BufferTable {
}
