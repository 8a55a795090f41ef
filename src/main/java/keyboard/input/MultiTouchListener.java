/*
 * Routes every touch on the keyboard view to key handling and consumes it on every path. A
 * touch-down while a popup is current only closes that popup. With distinct multitouch, each
 * pointer's event goes to its own Key, or to the language board when it is showing. Otherwise a
 * TouchSession is created, and Key 0 receives events rebuilt from changes in pointer count. Type
 * 12 events set the swipe detector's edge, which is cleared on up or cancel.
 */
package keyboard.input;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import rentelix.LanguageKeyboard;
import component.BaseComponent;
import app.event.EventMsg;
import app.popup.Popup;
import app.popup.PopupManager;
import viewutil.EventBusPoster;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import keys.Key;
import keys.KeyItem;
import keys.SwipeDetector;

import gesture.TouchSession;

public final class MultiTouchListener extends BaseComponent {
    public TouchSession touchTracker;
    public KeyboardView keyboardView;
    public SwipeDetector swipeHandler = new SwipeDetector();
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            // If a popup is still current, it is reset, resumed and dismissed, and the touch is
            // consumed so no key sees it.
            if (PopupManager.getInstance().isShowing() && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                Popup currPopup = PopupManager.getInstance().current;
                if (currPopup != null) {
                    currPopup.onReset();
                }
                boolean handled = false;
                Popup currPopup2 = PopupManager.getInstance().current;
                if (currPopup2 != null) {
                    currPopup2.onResume();
                    handled = true;
                }
                if (handled) {
                    PopupManager.getInstance().dismissCurrent();
                    return true;
                }
            }
            TouchSession session = MultiTouchListener.this.touchTracker;
            // touchTracker is null exactly when the device has distinct multitouch, as decided in
            // onAttach.
            if (session == null) {
                int actionMasked = motionEvent.getActionMasked();
                // An edge set by a type 12 long-press event lasts only until the gesture ends.
                if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                    MultiTouchListener.this.swipeHandler.setEdge(null);
                }
                if (KeyboardBoards.isLanguageBoardShowing()) {
                    LanguageKeyboard languageBoard = (LanguageKeyboard) KeyboardBoards.getBoard(PanelType.BOARD_LANGUAGE);
                    if (languageBoard != null) {
                        languageBoard.languageView.onTouchEvent(motionEvent);
                    }
                } else {
                    // Keys are looked up by pointer id, so each finger drives its own Key; a
                    // pointer with no Key is dropped.
                    Key key = MultiTouchListener.this.keyboardView.getKey(motionEvent.getPointerId(motionEvent.getActionIndex()));
                    if (key == null) {
                        return true;
                    }
                    key.processMotionEvent(motionEvent);
                }
                return true;
            } else {
                // Emulates distinct multitouch on panels that lack it
                if (motionEvent.getPointerCount() > 1) {
                    // Type 8 makes KeyActionHandler cancel pending key repeats.
                    EventBusPoster.post(8, null, EventBus.getDefault());
                }
                TouchSession tracker = MultiTouchListener.this.touchTracker;
                int pointerCount = motionEvent.getPointerCount();
                int previousCount = tracker.lastPointerCount;
                tracker.lastPointerCount = pointerCount;
                Key key = null;
                // Events while two or more pointers stay down are ignored once the count is
                // recorded, so only count changes drive the emulation.
                if (pointerCount > 1 && previousCount > 1) {
                    return true;
                }
                KeyboardView boardView = KeyboardBoards.getKeyboardView();
                if (boardView != null) {
                    key = boardView.getKey(0);
                }
                if (key == null) {
                    return true;
                }
                int actionMasked = motionEvent.getActionMasked();
                int actionIndex = motionEvent.getActionIndex();
                long eventTime = motionEvent.getEventTime();
                long downTime = motionEvent.getDownTime();
                // With one pointer throughout, the key's own pointer passes straight through, and
                // any other id is replayed to the key as the same action at that pointer's
                // position.
                if (previousCount == 1 && pointerCount == 1) {
                    if (motionEvent.getPointerId(actionIndex) == key.pointerId) {
                        key.processMotionEvent(motionEvent);
                        return true;
                    }
                    TouchSession.sendMotionEvent(actionMasked, (float) motionEvent.getX(actionIndex), (float) motionEvent.getY(actionIndex), downTime, eventTime, key);
                    return true;
                } else if (previousCount == 1 && pointerCount == 2) {
                    // A second finger landing ends the first touch: the key under the first
                    // finger's last point is saved as oldKey, and an UP is sent there.
                    key.getLastCoordinates(tracker.coordinates);
                    int[] coords = tracker.coordinates;
                    int lastX = coords[0];
                    int lastY = coords[1];
                    tracker.oldKey = key.keyDetector.detectKey(lastX, lastY, false);
                    TouchSession.sendMotionEvent(MotionEvent.ACTION_UP, (float) lastX, (float) lastY, downTime, eventTime, key);
                    return true;
                } else if (previousCount != 2 || pointerCount != 1) {
                    Log.w("NonDistinctMultitouch", EventBusPoster.concat("Unknown touch panel behavior: pointer count is ", pointerCount, " (previously ", previousCount, ")"));
                    return true;
                } else {
                    int x = (int) motionEvent.getX(actionIndex);
                    int y = (int) motionEvent.getY(actionIndex);
                    KeyItem newKey = key.keyDetector.detectKey(x, y, false);
                    // When the count falls from 2 to 1, a new press starts only if the remaining
                    // finger is over a key other than oldKey, with an UP added when this event is
                    // itself an UP.
                    if (tracker.oldKey == newKey) {
                        return true;
                    }
                    TouchSession.sendMotionEvent(MotionEvent.ACTION_DOWN, (float) x, (float) y, downTime, eventTime, key);
                    if (actionMasked != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    TouchSession.sendMotionEvent(MotionEvent.ACTION_UP, (float) x, (float) y, downTime, eventTime, key);
                    return true;
                }
            }
        }
    };

    @Override
    public final void onAttach(Object obj) {
        this.keyboardView = (KeyboardView) this.view;
        // The presence of a TouchSession selects the emulation path in the listener.
        if (!this.view.getContext().getPackageManager().hasSystemFeature("android.hardware.touchscreen.multitouch.distinct")) {
            this.touchTracker = new TouchSession();
        }
        this.view.setOnTouchListener(this.touchListener);
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDetach() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg eventMsg) {
        // Type 12 events carry the edge posted by KeyActionHandler's long press on codes -21 to
        // -24.
        if (eventMsg.type == 12) {
            this.swipeHandler.setEdge((SwipeDetector.Edge) eventMsg.obj);
        }
    }
}
