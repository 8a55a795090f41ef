/*
 * Ties list scrolling to a SwipeTouchHelper, so swiped-open rows close as soon as the user starts
 * to scroll.
 */
package swipe;

import androidx.recyclerview.widget.RecyclerView;

/** Closes the open rows once the list scrolls. */
public final class SwipeScrollListener extends RecyclerView.OnScrollListener {
    private final SwipeTouchHelper helper;

    public SwipeScrollListener(SwipeTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only a drag by the user's finger closes the rows; settling after a fling does not.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            helper.closeAll();
        }
    }
}
