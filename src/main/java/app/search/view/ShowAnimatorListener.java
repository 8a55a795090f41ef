/*
 * Makes the search view visible as the show animation starts, so the growing container is drawn
 * from the first frame.
 */
package app.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ShowAnimatorListener extends AnimatorListenerAdapter {
    private final FunctionSearchView view;

    public ShowAnimatorListener(FunctionSearchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
