package app.util2;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid layout that never scrolls on either axis, so a parent scroll view can own scrolling.
 */
public final class NonScrollGridLayoutManager extends GridLayoutManager {
    public NonScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
