/*
 * Sets the search view to GONE once the hide animation ends. After shrinking, the view then takes
 * no layout space and gets no touches.
 */
package app.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideAnimatorListener extends AnimatorListenerAdapter {
    private final FunctionSearchView view;

    public HideAnimatorListener(FunctionSearchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
