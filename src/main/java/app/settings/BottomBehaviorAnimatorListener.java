/*
 * Mirrors the run state of a view property animation into a BottomLayoutBehavior. Its animating
 * flag is set when the animation starts and cleared when it ends or is cancelled, and the view is
 * made INVISIBLE when the animation ends.
 */
package app.settings;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import com.bralerix.ui.fragment.BottomLayoutBehavior;

public final class BottomBehaviorAnimatorListener implements ViewPropertyAnimatorListener {
    /**
     * Set once at construction; every callback writes to this same behavior's animating flag.
     */
    public final BottomLayoutBehavior behavior;

    public BottomBehaviorAnimatorListener(BottomLayoutBehavior bottomLayoutBehavior) {
        this.behavior = bottomLayoutBehavior;
    }

    @Override
    public final void onAnimationStart(View view) {
        this.behavior.animating = true;
    }

    @Override
    public final void onAnimationEnd(View view) {
        this.behavior.animating = false;
        // INVISIBLE keeps the view's layout space. A cancelled run skips
        // this, leaving the view visible.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationCancel(View view) {
        this.behavior.animating = false;
    }


}
