/*
 * Mirrors the hide frames. Width scale rises from 0 to 1 while the left shift shrinks from
 * translationOffset to 0. At fraction 0.25 the scale is 0.25 and the shift is 0.75 of the offset.
 */
package app.search.view;

import android.animation.ValueAnimator;

/** Grows the search box out of the search icon. */
public final class ShowUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final FunctionSearchView view;

    public ShowUpdateListener(FunctionSearchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = animation.getAnimatedFraction();
        view.searchContainer.setScaleX(f);
        view.searchContainer.setTranslationX(-(1f - f) * view.translationOffset);
    }
}
