package widgets;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

/**
 * Plays the image's transition back (kind 9) as a splash icon slides down again.
 */
public final class ViewTask implements Runnable {
    public final ImageView view;
    public final int kind;

    public ViewTask(ImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        Drawable drawable = view.getDrawable();
        // kind is not read here. Only a TransitionDrawable is reversed, over 100 ms, and other
        // drawables are left alone.
        if (drawable instanceof TransitionDrawable) {
            ((TransitionDrawable) drawable).reverseTransition(100);
        }
    }
}
