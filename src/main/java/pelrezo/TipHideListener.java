/*
 * On each animator frame, passes the animated value, which must be an Integer, to updateOffset
 * with false, then invalidates PelreZo so it redraws.
 */
package pelrezo;

import android.animation.ValueAnimator;

import com.bralerix.inputmethod.keyboard.ui.view.widget.PelreZo;

public final class TipHideListener implements ValueAnimator.AnimatorUpdateListener {
    public final PelreZo pelreZo;

    public TipHideListener(PelreZo pelreZo) {
        this.pelreZo = pelreZo;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int offset = (int) animation.getAnimatedValue();
        pelreZo.updateOffset(false, offset);
        pelreZo.invalidate();
    }
}
