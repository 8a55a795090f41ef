package app.util2;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid layout that does not scroll on either axis unless scrollEnabled is set, so a parent
 * scroll view can own scrolling.
 */
public final class NonScrollGridLayoutManager extends GridLayoutManager {
    public boolean scrollEnabled;

    public NonScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled;
    }
}
