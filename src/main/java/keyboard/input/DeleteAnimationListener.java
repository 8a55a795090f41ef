/*
 * Copies each frame of an integer ValueAnimator into the key's repeatInterval, which sets the
 * delay before that key's next repeat.
 */
package keyboard.input;

import android.animation.ValueAnimator;

import keys.Key;

public final class DeleteAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final Key key;

    public DeleteAnimationListener(Key key) {
        this.key = key;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        key.repeatInterval = (Integer) animator.getAnimatedValue();
    }
}
