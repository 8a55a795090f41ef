/*
 * Widens the seek bar's touch target on the sound-try screen. Touches within the bar's horizontal
 * span and up to 40 pixels above or below it are rebuilt as a new MotionEvent and passed to the
 * seek bar. Every other touch returns false and stays unhandled.
 */
package observer;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import base.BindingActivity;

import com.bralerix.sound.ui.KeyboardSoundTryActivity;

import app.ui.binding.SeekBarEditBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SoundTryTouchListener implements View.OnTouchListener {
    public final KeyboardSoundTryActivity activity;

    public SoundTryTouchListener(KeyboardSoundTryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        BindingActivity host = this.activity;
        Intrinsics.checkNotNullParameter(host, "this$0");
        boolean result = false;
        Rect targetRect = new Rect();
        ((SeekBarEditBinding)host.getBinding()).seekBar.getHitRect(targetRect);

        // Touches a little above or below the seek bar are forwarded to it at its vertical center
        if (motionEvent.getY() >= targetRect.top - 40 && motionEvent.getY() <= targetRect.bottom + 40) {
            // The horizontal bounds get no margin. With a rect from top 100 to bottom 140, any y
            // from 60 to 180 passes the test above. x is shifted by the rect's left edge, so a
            // left of 16 and a touch at 216 give 200.
            if (motionEvent.getX() >= targetRect.left && motionEvent.getX() <= targetRect.right) {
                long downTime = motionEvent.getDownTime();
                long eventTime = motionEvent.getEventTime();
                int action = motionEvent.getAction();
                float x = motionEvent.getX() - targetRect.left;
                float y = targetRect.top + targetRect.height() / 2.0F;
                int metaState = motionEvent.getMetaState();
                // Down time, event time, action and meta state are copied, so the seek bar sees
                // the same gesture phase as the original touch.
                MotionEvent obtain = MotionEvent.obtain(downTime, eventTime, action, x, y, metaState);
                result = ((SeekBarEditBinding)host.getBinding()).seekBar.onTouchEvent(obtain);
            }
        }

        return result;
    }
}
