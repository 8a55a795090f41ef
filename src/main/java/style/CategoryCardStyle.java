package style;

import android.content.res.Resources;

/** Paddings (px) and fill colour of the category cards. */
public final class CategoryCardStyle {
    /**
     * dp to px once at class load: 4 dp at density 2.0 is 8 px, fractions cut off.
     */
    public static final int innerPadding = (int) (4 * Resources.getSystem().getDisplayMetrics().density);
    public static final int edgePadding = (int) (12 * Resources.getSystem().getDisplayMetrics().density);
    public static final int backgroundColor = 0xFFF3E5F5;
}
