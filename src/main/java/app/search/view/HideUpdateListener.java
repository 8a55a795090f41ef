/*
 * Runs on each animation frame. It scales the container's width from 1 to 0 while sliding it left
 * by up to translationOffset. At fraction 0.5 it is half width and shifted half the offset.
 */
package app.search.view;

import android.animation.ValueAnimator;

/** Shrinks the search box back into the search icon. */
public final class HideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final FunctionSearchView view;

    public HideUpdateListener(FunctionSearchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = animation.getAnimatedFraction();
        view.searchContainer.setScaleX(1f - f);
        view.searchContainer.setTranslationX(-f * view.translationOffset);
    }
}
