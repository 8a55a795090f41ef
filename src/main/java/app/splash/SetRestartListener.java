/*
 * Restarts the given AnimatorSet whenever an animation it listens to ends, so a set that has it as
 * a listener loops until that listener is removed.
 */
package app.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public final class SetRestartListener extends AnimatorListenerAdapter {

    public final AnimatorSet set;

    public SetRestartListener(AnimatorSet animatorSet) {
        this.set = animatorSet;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        set.start();
    }
}
