package com.bralerix.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import display.DimenUtils;

/** Spaces the rows of a list: 8dp above each row and below the last. */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = DimenUtils.dpToPx(view.getContext(), 8.0F);
        outRect.top = space;
        // Only the last adapter position gets bottom space, so the gap after the list matches the
        // gaps between rows.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
