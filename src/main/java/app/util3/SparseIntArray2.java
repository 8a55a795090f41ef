/*
 * Fixed ten-slot int map. Bit i of presenceMask marks slot i as set, so an unset slot can be told
 * from a stored zero.
 */
package app.util3;

public final class SparseIntArray2 {
    public final int[] values = new int[10];
    public int presenceMask;

    public final void copyFrom(SparseIntArray2 sparseIntArray) {
        for (int i = 0; i < 10; i++) {
            // Copies only the source's present slots; others keep their values. Example: mask
            // 0b101 copies slots 0 and 2.
            if (((1 << i) & sparseIntArray.presenceMask) != 0) {
                put(i, sparseIntArray.values[i]);
            }
        }
    }

    // Value stored at index 7 when present, otherwise 65535.
    public final int getWidth() {
        return ((presenceMask & 128) != 0) ? values[7] : 65535;
    }

    public final SparseIntArray2 put(int index, int value) {
        // Indices outside 0..9 are ignored.
        if (index >= 0 && index < values.length) {
            this.presenceMask = (1 << index) | this.presenceMask;
            this.values[index] = value;
        }
        return this;
    }
}
