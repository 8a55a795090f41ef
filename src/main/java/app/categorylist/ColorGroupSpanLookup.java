/*
 * Sizes grid cells for the category list: view type 1 from the owner's adapter takes one of two
 * spans, every other type takes both.
 */
package app.categorylist;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ColorGroupSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final CategoryListFragment owner;

    public ColorGroupSpanLookup(CategoryListFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        int i = owner.adapter.getItemViewType(position);
        return (i == 1) ? 1 : 2;
    }
}
