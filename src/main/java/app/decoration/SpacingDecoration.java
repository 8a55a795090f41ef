/*
 * Gives each RecyclerView item a 6 dp inset on the left and right and 8 dp on top. The dp values
 * are converted to pixels once, in the constructor. Views with no adapter position, and positions
 * in excludedPositions, keep a zero inset.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import display.DimenUtils;

import java.util.LinkedHashSet;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int sideSpacing;
    public final int topSpacing;

    /**
     * These adapter positions get no spacing. Callers fill the set after construction.
     */
    public LinkedHashSet<Integer> excludedPositions;

    public SpacingDecoration(Context context) {
        excludedPositions = new LinkedHashSet();
        sideSpacing = DimenUtils.dpToPx(context, 6.0f);
        topSpacing = DimenUtils.dpToPx(context, 8.0f);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // -1 is RecyclerView.NO_POSITION, meaning the view is not bound. Both early returns leave
        // the all-zero rect that super set.
        if (position == -1) return;
        if (excludedPositions.contains(position)) return ;
        // column parity; the offsets below are the same for both columns
        int i = (position + excludedPositions.size()) % 2;
        // Each side gets 6 dp, so two neighbouring cells sit 12 dp apart, while the grid edges get
        // 6 dp.
        outRect.set(sideSpacing, topSpacing, sideSpacing, 0);
    }
}
