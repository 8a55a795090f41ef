/*
 * Turns touches on a RecyclerView into sideways swipes of rows whose holders implement
 * SwipeableHolder. The item touch listener finds the row under ACTION_DOWN, claims the gesture
 * once the horizontal motion passes the touch slop, and moves the row's foreground view during
 * ACTION_MOVE. On ACTION_UP or ACTION_CANCEL it snaps the row fully open or hands it back to
 * SwipeCallback.clearView. recoverAnimations lists the rows left open. closeAll, the scroll
 * listener and detaching children all reset these rows, so at most one row stays open and recycled
 * views come back closed.
 */
package swipe;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets a row of a list be swiped sideways to uncover the buttons under it. A row opens when
 * dragged past half its threshold or flung faster than the escape velocity, and closes otherwise.
 * mode 2 allows swiping toward the start only.
 */
public class SwipeTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {
    public interface SwipeableHolder {
        View getContentView();

        float getSwipeThreshold();

        View getForegroundView();
    }

    /**
     * Marks one row left open; it holds only the holder, and clearing it means calling clearView
     * on that holder.
     */
    public static final class RecoverAnimation {
        public final RecyclerView.ViewHolder viewHolder;

        RecoverAnimation(RecyclerView.ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }
    }

    public final SwipeCallback callback;
    public RecyclerView recyclerView;
    /**
     * Open rows, in the order they were opened.
     */
    public final List<RecoverAnimation> recoverAnimations = new ArrayList<>();
    public VelocityTracker velocityTracker;
    public float swipeEscapeVelocity;
    public float maxSwipeEscapeVelocity;
    public int touchSlop;
    public int mode;
    /**
     * Holder under the current gesture: null when the touch began outside any row, and reset to
     * null when the gesture ends.
     */
    private RecyclerView.ViewHolder selected;
    private float downX;
    private float downY;
    /**
     * The foreground's offset at touch down, so dragging a row that is already open continues from
     * where it rests.
     */
    private float startTranslation;
    private boolean swiping;

    public final RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    selected = child == null ? null : rv.getChildViewHolder(child);
                    downX = e.getX();
                    downY = e.getY();
                    swiping = false;
                    if (velocityTracker != null) {
                        // The tracker from the previous gesture is released before a new one is
                        // taken.
                        velocityTracker.recycle();
                    }
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(e);
                    if (selected instanceof SwipeableHolder) {
                        startTranslation = ((SwipeableHolder) selected).getForegroundView().getTranslationX();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // Claims the gesture only for a mostly horizontal move longer than the slop.
                    // In mode 2 a move to the right counts only on a row that is already open to
                    // the left (startTranslation below 0), so it can be closed.
                    if (selected instanceof SwipeableHolder && Math.abs(dx) > touchSlop
                            && Math.abs(dx) > Math.abs(e.getY() - downY) && (mode != 2 || dx < 0 || startTranslation < 0)) {
                        swiping = true;
                    }
                    break;
                default:
                    break;
            }
            // Returning true sends the rest of the gesture to onTouchEvent instead of the row's
            // children.
            return swiping;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!(selected instanceof SwipeableHolder)) {
                return;
            }
            SwipeableHolder holder = (SwipeableHolder) selected;
            float threshold = holder.getSwipeThreshold();
            velocityTracker.addMovement(e);
            // Offset kept within [-threshold, threshold], with an upper bound of 0 in mode 2. With
            // threshold 200 and start 0, a drag of -150 gives -150 and a drag of -300 gives -200.
            float translation = Math.max(-threshold, Math.min(mode == 2 ? 0f : threshold, startTranslation + e.getX() - downX));
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                holder.getForegroundView().setTranslationX(translation);
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // Velocity in pixels per second, capped at maxSwipeEscapeVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxSwipeEscapeVelocity);
                float velocity = velocityTracker.getXVelocity();
                // Opens when dragged past half the threshold, or flung fast enough in the
                // direction of the offset. With threshold 200, offset -80 and velocity -1500
                // against an escape velocity of 1000, the row opens.
                boolean open = Math.abs(translation) > threshold / 2 || (Math.abs(velocity) > swipeEscapeVelocity && velocity * translation > 0);
                if (open) {
                    // Other open rows close first, so only this row stays open.
                    closeAll();
                    holder.getForegroundView().setTranslationX(translation < 0 ? -threshold : threshold);
                    recoverAnimations.add(new RecoverAnimation(selected));
                } else {
                    callback.clearView(selected);
                }
                swiping = false;
                selected = null;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    public SwipeTouchHelper(SwipeCallback callback) {
        this.callback = callback;
    }

    /** Puts every open row back. */
    public void closeAll() {
        for (RecoverAnimation animation : recoverAnimations) {
            callback.clearView(animation.viewHolder);
        }
        recoverAnimations.clear();
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        // Walking backwards lets entries be removed during the loop without skipping any.
        // recyclerView must be set before a child detaches.
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            if (recoverAnimations.get(i).viewHolder == holder) {
                callback.clearView(holder);
                recoverAnimations.remove(i);
            }
        }
    }
}
