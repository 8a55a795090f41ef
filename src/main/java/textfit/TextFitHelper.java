package textfit;

import android.graphics.Paint;
import android.text.TextUtils;

/** Measures whether a label fits a width. */
public final class TextFitHelper {

    public static boolean fits(int maxWidth, String text, Paint paint) {
        // Null or empty text never fits, even against a width of 0.
        return !TextUtils.isEmpty(text) && paint.measureText(text) <= maxWidth;
    }
}
