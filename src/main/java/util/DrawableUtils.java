/*
 * Wraps a packed ARGB colour int in a ColorDrawable that fills its bounds.
 */
package util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableUtils {
    public static Drawable createDrawable(int color) {
        return new ColorDrawable(color);
    }
}
