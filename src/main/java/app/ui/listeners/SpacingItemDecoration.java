/*
 * Gives every RecyclerView item the same fixed spacing, reported as offsets around each child.
 */
package app.ui.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int top;
    public int bottom;
    public int left;
    public int right;

    /**
     * Only left and bottom are set here; top and right start at zero and can be changed later
     * through the public fields.
     */
    public SpacingItemDecoration(int left, int bottom) {
        this.left = left;
        this.right = 0;
        this.top = 0;
        this.bottom = bottom;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.right = right;
        outRect.top = top;
        outRect.bottom = bottom;
    }
}
