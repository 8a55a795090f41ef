/*
 * Coordinator behaviour for a bottom view: when a nested vertical scroll has a positive dy, the
 * view slides down by its own height, and when dy is negative it slides back to offset zero.
 * Scroll distance is never consumed, so the content scrolls as usual. The animating flag is
 * passed, along with this behaviour, to the hide animation's listener.
 */
package com.bralerix.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import app.settings.BottomBehaviorAnimatorListener;

/** Slides a bottom bar out while the content scrolls down and back in while it scrolls up. */
public class BottomLayoutBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Checked before a hide starts so that repeated scroll events don't stack animations; this
     * class reads it but never writes it.
     */
    public boolean animating;

    public BottomLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View directTarget, @NonNull View target, int axes, int type) {
        // Only vertical nested scrolls are followed; returning false for horizontal ones means
        // onNestedPreScroll is not called for them.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // A positive dy hides the view only while it is visible, e.g. a 56 px tall bar ends at
        // translationY 56.
        if (dy > 0 && !animating && child.getVisibility() == View.VISIBLE) {
            ViewCompat.animate(child).translationY(child.getHeight()).setListener(new BottomBehaviorAnimatorListener(this)).start();
        } else if (dy < 0 && child.getVisibility() != View.VISIBLE) {
            // Visibility is restored before the slide-in, and the listener is cleared so the hide
            // listener does not run for this animation.
            child.setVisibility(View.VISIBLE);
            ViewCompat.animate(child).translationY(0).setListener(null).start();
        }
    }
}
