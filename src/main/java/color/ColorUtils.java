package color;

import android.content.Context;
import android.content.res.ColorStateList;

/** Colours of dialog button texts. */
public final class ColorUtils {

    /** The colour for an enabled button and the same colour at 40% for a disabled one. */
    public static ColorStateList createStateList(Context context, int color) {
        // Keeps the RGB and sets alpha to 0x66 (102/255, about 40%). For example, 0xFF2196F3
        // becomes 0x662196F3.
        int disabled = (color & 0x00FFFFFF) | (0x66 << 24);
        // The not-enabled state is listed first; the empty set matches every other state.
        return new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}}, new int[]{disabled, color});
    }
}
