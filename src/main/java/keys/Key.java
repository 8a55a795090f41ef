/*
 * Tracks one pointer id from down to up over the keys and reports to the view's action listener.
 * Each down presses the key under the pointer and adds the Key to the shared pointerQueue. A move
 * onto another key releases the old key and presses the new one, and up or cancel releases the key
 * and leaves the queue. Delete sends its code on press and asks the callback for repeats; other
 * keys send on release and arm a long-press message on the callback's handler, so the callback
 * must then be a KeyActionHandler. finishTracking stops all handling until the next down.
 */
package keys;

import android.os.Handler;
import android.view.MotionEvent;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import java.util.ArrayList;
import java.util.List;

import gesture.KeyStateTracker;
import keyboard.input.KeyActionHandler;

/**
 * Follows one pointer over the keys. A key types on release; delete types on press and then
 * repeats while held, through the callback's timers.
 */
public final class Key {
    /** The timers a Key runs on: key repeat and its speed-up. */
    public interface KeyActionCallback {
        void scheduleRepeat(Key key, int repeatCount, int delay);

        void cancelDeleteAnimation();
    }

    public static final class Params {
        public int keyRepeatStartTimeout = 400;
        public int keyRepeatInterval = 50;
        public int longPressTimeout = 300;
    }

    public static final Params params = new Params();
    /** The keys held down, in the order pressed. */
    public static final List<Key> pointerQueue = new ArrayList<>();
    /** When the latest pointer went down; gesture point times count from it. */
    public static long lastEventTime;

    public final int pointerId;
    public final KeyboardView view;
    public final Keyboard keyDetector;
    public final KeyActionCallback callback;
    public final KeyStateTracker stateTracker = new KeyStateTracker();
    public KeyItem currentKey;
    public int repeatingKeyCode = -1;
    /** The delay of the next repeat; 0 uses params.keyRepeatInterval. */
    public int repeatInterval;
    public boolean isSliding;
    public int lastX;
    public int lastY;
    public long lastGestureTime;
    private boolean finished;

    public Key(int pointerId, KeyboardView view, KeyActionCallback callback) {
        this.pointerId = pointerId;
        this.view = view;
        this.keyDetector = view.getKeyboard();
        this.callback = callback;
    }

    public void processMotionEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Move events carry every pointer, so this pointer's index is looked up, and -1 is clamped
        // to 0. Down and up events use the index of the pointer that changed.
        int index = action == MotionEvent.ACTION_MOVE ? Math.max(0, event.findPointerIndex(pointerId)) : event.getActionIndex();
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);
        long time = event.getEventTime();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            onDown(x, y, time);
        } else if (finished) {
            return;
        } else if (action == MotionEvent.ACTION_MOVE) {
            onMove(x, y, time);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            onUp(x, y, time);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // Cancel drops the press without sending a code or calling onReleaseKey.
            finishTracking();
            cancelTimers();
            releaseKey(currentKey);
            pointerQueue.remove(this);
        }
    }

    private void onDown(int x, int y, long time) {
        finished = false;
        // lastEventTime is static, so each new down moves the time base of the gesture points for
        // every Key.
        lastEventTime = time;
        lastX = x;
        lastY = y;
        stateTracker.reset();
        stateTracker.addPoint(x, y, 0);
        // The key is pressed before this Key rejoins the queue, so isSinglePointer is true only
        // when no other pointer is held. Removing and then adding keeps one entry per Key, at the
        // end.
        pressKey(keyDetector.detectKey(x, y, false), time);
        pointerQueue.remove(this);
        pointerQueue.add(this);
    }

    private void pressKey(KeyItem key, long time) {
        currentKey = key;
        // Touching no key keeps currentKey null and arms no timer.
        if (key == null) {
            return;
        }
        key.pressed = true;
        view.invalidate();
        KeyActionListener listener = view.getActionListener();
        if (listener != null) {
            listener.onPressKey(key.code, key, 0, pointerQueue.isEmpty());
        }
        if (key.code == Keyboard.CODE_DELETE) {
            detectAndSendKey(key, key.code, lastX, lastY, time, false);
            // Delete types at once, then asks for repeat 1 after keyRepeatStartTimeout, which is
            // 400 ms by default.
            repeatInterval = 0;
            callback.scheduleRepeat(this, 1, params.keyRepeatStartTimeout);
        } else {
            Handler handler = ((KeyActionHandler) callback).handler;
            // Message 2 carries this Key and fires after longPressTimeout, which is 300 ms by
            // default.
            handler.sendMessageDelayed(handler.obtainMessage(2, this), params.longPressTimeout);
        }
    }

    private void onMove(int x, int y, long time) {
        lastX = x;
        lastY = y;
        // Point times are milliseconds since the latest down, narrowed to int.
        stateTracker.addPoint(x, y, (int) (time - lastEventTime));
        KeyItem key = keyDetector.detectKey(x, y, false);
        // Keys are compared by identity, not by equals. Sliding off every key releases the old one
        // and leaves currentKey null.
        if (key != currentKey) {
            cancelTimers();
            releaseKey(currentKey);
            isSliding = true;
            pressKey(key, time);
        }
    }

    private void onUp(int x, int y, long time) {
        KeyItem key = currentKey;
        cancelTimers();
        releaseKey(key);
        pointerQueue.remove(this);
        KeyActionListener listener = view.getActionListener();
        if (key != null && listener != null) {
            // Delete already typed on press, so only other keys send their code here, at the lift
            // position.
            if (key.code != Keyboard.CODE_DELETE) {
                detectAndSendKey(key, key.code, x, y, time, false);
            }
            // withSliding is true when the finger crossed to another key at any point of this
            // touch.
            listener.onReleaseKey(key.code, isSliding);
        }
        currentKey = null;
        isSliding = false;
    }

    /** A repeat of the held key: the listener hears its press again with the count. */
    public void onKeyRepeat(KeyItem key, int repeatCount) {
        KeyActionListener listener = view.getActionListener();
        if (listener != null) {
            listener.onPressKey(key.code, key, repeatCount, true);
        }
    }

    public void detectAndSendKey(KeyItem key, int code, int x, int y, long time, boolean isRepeat) {
        KeyActionListener listener = view.getActionListener();
        if (key != null && listener != null) {
            listener.onCodeInput(code, x, y, isRepeat);
        }
    }

    public void updateGestureTime(long time) {
        lastGestureTime = time;
    }

    /** The rest of this touch is ignored until the next down. */
    public void finishTracking() {
        finished = true;
    }

    public void cancelTimers() {
        // -1 means no key is repeating.
        repeatingKeyCode = -1;
        callback.cancelDeleteAnimation();
    }

    public void releaseKey(KeyItem key) {
        if (key != null) {
            key.pressed = false;
            view.invalidate();
        }
    }

    /**
     * out needs at least two slots: x first, then y.
     */
    public void getLastCoordinates(int[] out) {
        out[0] = lastX;
        out[1] = lastY;
    }
}
