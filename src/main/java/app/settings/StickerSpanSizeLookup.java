/*
 * Gives LocalThemeFragment's grid a span size for each adapter position. Positions that the
 * fragment's expandableManager maps to the full-row case span every column; all others take one
 * column.
 */
package app.settings;

import androidx.recyclerview.widget.GridLayoutManager;

public final class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final LocalThemeFragment fragment;
    public final GridLayoutManager layoutManager;

    public StickerSpanSizeLookup(LocalThemeFragment localThemeFragment, GridLayoutManager gridLayoutManager) {
        this.fragment = localThemeFragment;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public final int getSpanSize(int i) {
        // Positions whose packed value has -1 in the upper 32 bits take the whole row.
        if (((int) (this.fragment.expandableManager.getExpandablePosition(i) >>> 32)) == -1) {
            // Reads the layout manager's current span count, so the row stays full if the count
            // changes.
            return this.layoutManager.getSpanCount();
        }
        return 1;
    }
}
