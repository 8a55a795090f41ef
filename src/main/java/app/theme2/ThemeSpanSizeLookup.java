/*
 * Tells the two-span grid how wide each cell is by asking the fragment's adapter for the view type
 * at each position.
 */
package app.theme2;

import androidx.recyclerview.widget.GridLayoutManager;

import adapters.ThemeAdapter;

public final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ThemeCategoryFragment fragment;

    public ThemeSpanSizeLookup(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    // view type 1 takes one column, every other type the full row
    @Override
    public final int getSpanSize(int position) {
        ThemeAdapter adapter = fragment.adapter;
        // Before the adapter exists the type is null, and the default of two spans is returned.
        Integer viewType = adapter != null ? adapter.getItemViewType(position) : null;
        int i = 2;

        if (viewType != null && viewType.intValue() == 1) {
            i = 1;
        }
        return i;
    }
}
