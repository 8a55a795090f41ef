package swipe;

import androidx.recyclerview.widget.RecyclerView;

/** Puts a swiped row back in place. */
public class SwipeCallback {
    public void clearView(RecyclerView.ViewHolder holder) {
        // Holders that cannot swipe are left alone; only the foreground offset is reset to 0.
        if (holder instanceof SwipeTouchHelper.SwipeableHolder) {
            ((SwipeTouchHelper.SwipeableHolder) holder).getForegroundView().setTranslationX(0f);
        }
    }
}
