/*
 * Listener attached to each splash slide animator that starts a visual change on the icon when its
 * animation starts. A startAlpha of 0, which the rising animators pass, starts a 100 ms
 * TransitionDrawable transition if the icon has one and otherwise does nothing. Any other value
 * posts a ViewTask 233 ms later.
 */
package app.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.widget.ImageView;

import widgets.ViewTask;

public final class ViewFadeListener extends AnimatorListenerAdapter {
    public final float startAlpha;
    public final SplashFragment fragment;
    public final ImageView view;

    public ViewFadeListener(float startAlpha, ImageView view, SplashFragment fragment) {
        this.startAlpha = startAlpha;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (startAlpha == 0.0F) {
            Drawable drawable = view.getDrawable();
            if (drawable instanceof TransitionDrawable) {
                ((TransitionDrawable) drawable).startTransition(100);
                return;
            }
        } else {
            // Posting on the fragment's handler lets finishLoading and onDestroyView cancel this
            // task with removeCallbacksAndMessages(null).
            Handler handler = fragment.handler;
            ImageView v = view;
            handler.postDelayed(new ViewTask(v, 9), 233L);
        }

    }
}
