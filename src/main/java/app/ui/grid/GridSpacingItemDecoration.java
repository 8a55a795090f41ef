/*
 * Spreads a fixed spacing across the columns of a grid assumed to have five spans, giving each
 * item left and right insets based on its column index.
 */
package app.ui.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int spanCount = 5;
    public boolean alignStart;

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
        this.alignStart = true;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanIndex = parent.getChildAdapterPosition(view) % spanCount;
        if (alignStart) {
            // Example: spacing 10, column 2 gives left 10-20/5=6 and right 30/5=6; column 0 gives
            // left 10 and right 2. The constructor sets alignStart to true.
            outRect.left = spacing - ((spacing * spanIndex) / spanCount);
            outRect.right = ((spacing * (spanIndex + 1)) / spanCount);

            outRect.bottom = spacing;
            return;
        }
        outRect.left = (spacing * spanIndex) / spanCount;
        outRect.right = spacing - (((spanIndex + 1) * spacing) / spanCount);
    }
}
