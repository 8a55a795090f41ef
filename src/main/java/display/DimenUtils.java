/*
 * Converts sizes to pixels and plays key-press overlays. Each applyEffect method calls play, which
 * adds an ImageView the size of the bitmap to the container, centred on the anchor. The effect
 * then chains its own property changes onto the returned 400 ms animator, which starts by itself
 * after the call. Every effect fades to alpha 0, and the end listener removes the overlay, so
 * repeated presses do not pile up views.
 */
package display;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import com.bralerix.widget.WidgetHelper;

/**
 * Converts dp and sp sizes to pixels, and plays the key-press effects: the effect bitmap shown over
 * the pressed view, animated one of six ways, then removed.
 */
public final class DimenUtils {
    public static WidgetHelper widgetHelper;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5 instead of 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(Context context, float sp) {
        // Returns a float, and it follows the user's font scale as well as the density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static void applyEffect1(ViewGroup container, Bitmap bitmap, int dx, int dy, View anchor) {
        // Effect 1 only fades in place; the others also scale, move or rotate while fading.
        play(container, bitmap, dx, dy, anchor).alpha(0f);
    }

    public static void applyEffect2(ViewGroup container, Bitmap bitmap, int dx, int dy, View anchor) {
        play(container, bitmap, dx, dy, anchor).scaleX(1.6f).scaleY(1.6f).alpha(0f);
    }

    public static void applyEffect3(ViewGroup container, Bitmap bitmap, int dx, int dy, View anchor) {
        // Moves the overlay up by one anchor height while it fades; applyEffect5 moves it down by
        // the same amount.
        play(container, bitmap, dx, dy, anchor).translationYBy(-anchor.getHeight()).alpha(0f);
    }

    public static void applyEffect4(ViewGroup container, Bitmap bitmap, int dx, int dy, View anchor) {
        play(container, bitmap, dx, dy, anchor).rotation(180f).alpha(0f);
    }

    public static void applyEffect5(ViewGroup container, Bitmap bitmap, int dx, int dy, View anchor) {
        play(container, bitmap, dx, dy, anchor).translationYBy(anchor.getHeight()).alpha(0f);
    }

    public static void applyEffect6(ViewGroup container, Bitmap bitmap, int dx, int dy, View anchor) {
        play(container, bitmap, dx, dy, anchor).scaleX(3f).scaleY(3f).alpha(0f);
    }

    // Places the bitmap centred on the anchor (offset by dx, dy) and returns its 400 ms animation,
    // which removes the overlay when it ends.
    private static ViewPropertyAnimator play(final ViewGroup container, Bitmap bitmap, int dx, int dy, View anchor) {
        final ImageView overlay = new ImageView(container.getContext());
        overlay.setImageBitmap(bitmap);
        container.addView(overlay, new ViewGroup.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        // Centring example: an anchor at x 100 that is 80 px wide, with a 40 px bitmap and dx 0,
        // puts the overlay at 100 + (80 - 40) / 2 = 120. getX is relative to the anchor's parent,
        // so the overlay only lines up when the container shares that origin.
        overlay.setX(anchor.getX() + (anchor.getWidth() - bitmap.getWidth()) / 2f + dx);
        overlay.setY(anchor.getY() + (anchor.getHeight() - bitmap.getHeight()) / 2f + dy);
        return overlay.animate().setDuration(400L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.removeView(overlay);
            }
        });
    }
}
