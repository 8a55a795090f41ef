/*
 * Runs the keyboard view's timed key work on one Handler, where the message code picks the task: 0
 * clears the keyboard's typing flag, 1 repeats a held key, 2 acts on a long press, and 4 re-adds
 * the last gesture point. Messages carry the Key as obj, and repeat messages also carry the key
 * code and a repeat count. Each handled repeat or point update queues its own successor, so a
 * chain runs until its messages are removed. onAttach reads the point-update period from the
 * view's attributes and registers for events, and onDetach drops every pending message.
 */
package keyboard.input;

import android.animation.ValueAnimator;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import analytics3.AnalyticsTracker;
import app.startup.AppContext;
import component.BaseComponent;
import app.event.EventMsg;
import feedback.FeedbackController;
import gesture.KeyStateTracker;
import prefs.InputPrefs;
import settings.KeyboardSettings;
import stats.SpaceKeyStats;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import keys.Key;
import keys.KeyActionListener;
import keys.KeyItem;
import keys.SwipeDetector;

public final class KeyActionHandler extends BaseComponent implements Key.KeyActionCallback {
    public KeyboardView keyboardView;
    /**
     * Non-null while the repeat speed-up animation runs; it is created by the first repeat when
     * KeyboardSettings.repeatMode is 10 and cleared only by cancelDeleteAnimation.
     */
    public ValueAnimator deleteAnimator;
    /**
     * Period in ms of the what-4 point-update loop, read from attribute index 19; zero or less
     * turns the loop off.
     */
    public int repeatDelay;
    public int styleMode;
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            Key key = (Key) message.obj;
            int what = message.what;
            if (what != 0) {
                if (what == 1) {
                    // Key repeat
                    int arg1 = message.arg1;
                    int arg2 = message.arg2;
                    KeyItem keyItem = key.currentKey;
                    // Ends the repeat chain once the pointer no longer holds the repeated key,
                    // such as after sliding onto another key; -1 marks that no key is repeating.
                    if (keyItem == null || keyItem.code != arg1) {
                        key.repeatingKeyCode = -1;
                        return;
                    }
                    Key.KeyActionCallback callback = key.callback;
                    if (callback != null) {
                        key.repeatingKeyCode = arg1;
                        key.isSliding = false;
                        int repeatCount = arg2 + 1;
                        if (KeyboardSettings.repeatMode == 10) {
                            int interval = Key.params.keyRepeatInterval;
                            // Starts 10 ms under the configured interval: a keyRepeatInterval of
                            // 50 animates from 40 to 10, and the accelerate interpolator makes the
                            // drop steepest near the end.
                            int startInterval = interval - 10;
                            KeyActionHandler owner = (KeyActionHandler) callback;
                            if (owner.deleteAnimator == null) {
                                AppContext.getInstance();
                                EventLogger.logEvent("keyboard", "long_press_delete", "page", null);
                                AnalyticsTracker.getInstance().logEvent("keyboard_long_press_delete", null);
                                // Shortens the repeat interval down to 10 ms over three seconds
                                owner.deleteAnimator = ValueAnimator.ofInt(new int[]{startInterval, 10});
                                owner.deleteAnimator.setInterpolator(new AccelerateInterpolator());
                                owner.deleteAnimator.addUpdateListener(new DeleteAnimationListener(key));
                                owner.deleteAnimator.setDuration(3000);
                                key.repeatInterval = startInterval;
                                owner.deleteAnimator.start();
                            }
                        }
                        int delay = key.repeatInterval;
                        // Zero falls back to the configured interval, because scheduleRepeat
                        // ignores a zero delay and the chain would end.
                        if (delay == 0) {
                            delay = Key.params.keyRepeatInterval;
                        }
                        ((KeyActionHandler) key.callback).scheduleRepeat(key, repeatCount, delay);
                        key.onKeyRepeat(keyItem, arg2);
                        key.detectAndSendKey(keyItem, arg1, key.lastX, key.lastY, SystemClock.uptimeMillis(), true);
                        return;
                    }
                    key.repeatingKeyCode = -1;
                } else if (what != 2) {
                    if (what == 4) {
                        // Periodic gesture point update
                        long now = SystemClock.uptimeMillis();
                        int elapsed = (int) (now - Key.lastEventTime);
                        KeyStateTracker tracker = key.stateTracker;
                        int lastIndex = tracker.eventTimes.length - 1;
                        // Re-adds the last recorded coordinates with a fresh time since
                        // Key.lastEventTime, so a finger held still still yields timed points;
                        // this is skipped when eventTimes is empty.
                        if (lastIndex >= 0) {
                            int x = tracker.xCoordinates.get(lastIndex);
                            int y = tracker.yCoordinates.get(lastIndex);
                            tracker.addPoint(x, y, elapsed);
                            tracker.updateIncrementalPoint(x, y, elapsed);
                        }
                        key.updateGestureTime(now);
                        KeyActionHandler.this.scheduleKeyUpdate(key);
                    }
                } else {
                    // Long press
                    KeyActionHandler owner = KeyActionHandler.this;
                    KeyItem keyItem = key.currentKey;
                    if (keyItem != null) {
                        int code = keyItem.code;
                        KeyActionListener actionListener = owner.keyboardView.getActionListener();
                        boolean isTextKey = (keyItem.flags & 268435456) != 0;
                        if (!isTextKey) {
                            // Code -10 sends code -6 as a full press, input and release; unlike
                            // the flagged path it does not return, so the checks below still run.
                            if (code == -10) {
                                key.finishTracking();
                                key.cancelTimers();
                                key.releaseKey(key.currentKey);
                                Key.pointerQueue.remove(key);
                                actionListener.onPressKey(-6, keyItem, 0, true);
                                actionListener.onCodeInput(-6, -1, -1, false);
                                actionListener.onReleaseKey(-6, false);
                            }
                            if (code == 32) {
                                FeedbackController.getInstance().onSpaceLongPress();
                                SpaceKeyStats.recordLongPress();
                            }
                            // Codes -21, -22, -23 and -24 post a type 12 event with edge top,
                            // bottom, left and right; MultiTouchListener stores that edge on its
                            // swipe detector.
                            if (code != -21) {
                                if (code != -22) {
                                    if (code != -23) {
                                        if (code == -24) {
                                            EventBus.getDefault().post(new EventMsg(12, SwipeDetector.Edge.right));
                                        }
                                    } else {
                                        EventBus.getDefault().post(new EventMsg(12, SwipeDetector.Edge.left));
                                    }
                                } else {
                                    EventBus.getDefault().post(new EventMsg(12, SwipeDetector.Edge.bottom));
                                }
                            } else {
                                EventBus.getDefault().post(new EventMsg(12, SwipeDetector.Edge.top));
                            }
                            // Event 9 goes out for each long press on an unflagged key, except a
                            // comma key while the comma long-press preference is on.
                            if (!",".equals(keyItem.label) || !InputPrefs.isCommaLongPressEnabled()) {
                                EventBus.getDefault().post(new EventMsg(9, key));
                            }
                            return;
                        }
                        // Keys with flag bit 268435456 arrive here and need at least one more-key;
                        // its code is typed as press, input and release after the pointer is
                        // released and dropped from the queue.
                        int moreKeyCode = keyItem.moreKeys[0].code;
                        key.finishTracking();
                        key.cancelTimers();
                        key.releaseKey(key.currentKey);
                        Key.pointerQueue.remove(key);
                        actionListener.onPressKey(moreKeyCode, keyItem, 0, true);
                        actionListener.onCodeInput(moreKeyCode, -1, -1, false);
                        actionListener.onReleaseKey(moreKeyCode, false);
                    }
                }
            } else {
                KeyActionHandler.this.keyboardView.getKeyboard().typing = false;
            }
        }
    };

    @Override
    public final void onAttach(Object obj) {
        this.keyboardView = (KeyboardView) this.view;
        // obj is used as the view's AttributeSet and resolved against the MainKeyboardView style;
        // index 34 gives styleMode and index 19 the point-update period, both defaulting to 0.
        TypedArray obtainStyledAttributes = this.view.getContext().obtainStyledAttributes((AttributeSet) obj, R.styleable.MainKeyboardView, R.attr.mainKeyboardViewStyle, R.style.MainKeyboardView);
        this.styleMode = obtainStyledAttributes.getInt(34, 0);
        this.repeatDelay = obtainStyledAttributes.getInt(19, 0);
        obtainStyledAttributes.recycle();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDetach() {
        // A null token removes every queued message, so no repeat, long press or point update
        // fires after detach.
        this.handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Queues a what-1 message with the current key's code and count i after i3 ms; nothing is
     * queued without a current key or when i3 is 0.
     */
    public final void scheduleRepeat(Key key, int i, int i3) {
        KeyItem keyItem = key.currentKey;
        if (keyItem != null && i3 != 0) {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(1, keyItem.code, i, key), (long) i3);
        }
    }

    /**
     * Also drops pending repeat and long-press messages; nulling the field lets the next repeat
     * start a fresh animation from the top.
     */
    public final void cancelDeleteAnimation() {
        ValueAnimator valueAnimator = this.deleteAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.deleteAnimator = null;
        }
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
    }

    public final void removePendingRepeat() {
        this.handler.removeMessages(2);
    }

    public final boolean hasPendingMessage() {
        return this.handler.hasMessages(0);
    }

    public final void scheduleKeyUpdate(Key key) {
        if (this.repeatDelay > 0) {
            this.handler.removeMessages(4, key);
            this.handler.sendMessageDelayed(this.handler.obtainMessage(4, key), (long) this.repeatDelay);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg eventMsg) {
        // MultiTouchListener posts type 8 whenever several pointers are down on a panel without
        // distinct multitouch, so a second finger stops key repeat.
        if (eventMsg.type == 8) {
            this.handler.removeMessages(1);
        }
    }
}
