/*
 * Span lookup for a LocalThemeFragment2 grid: an adapter index whose packed expandable position
 * has -1 as its upper 32 bits fills the whole row, and every other item takes one column. For
 * example, with 3 spans a header gets 3 and each child gets 1.
 */
package app.settings;

import androidx.recyclerview.widget.GridLayoutManager;

public final class StoreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final LocalThemeFragment2 adapter;

    public StoreSpanSizeLookup(LocalThemeFragment2 adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int index) {
        // The unsigned shift followed by the int cast extracts exactly the upper 32 bits of the
        // packed value.
        long packedPosition = adapter.expandableManager.getExpandablePosition(index);
        // Items whose upper 32 bits are -1 take the whole row
        int group = (int) (packedPosition >>> 32);
        if (group == -1) {
            return adapter.layoutManager.getSpanCount();
        }

        return 1;
    }
}
