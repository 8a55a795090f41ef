package gesture;

import android.view.MotionEvent;

import keys.Key;
import keys.KeyItem;

/** One Key's touches on a panel without distinct multitouch: the last pointer count, where it was, the key it left. */
public final class TouchSession {
    public int lastPointerCount = 1;
    public final int[] coordinates = new int[2];
    public KeyItem oldKey;

    public static void sendMotionEvent(int action, float x, float y, long downTime, long eventTime, Key key) {
        // Meta state is 0, so no modifier keys are reported with the event.
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
        try {
            key.processMotionEvent(event);
        } finally {
            // Recycled in finally, so the pooled event is returned even if processing throws.
            event.recycle();
        }
    }
}
