package app.util2;

import android.content.Context;
import android.view.ViewGroup;

/** Sizes of the share dialogs: most of the screen's width, as tall as their content. */
public final class ScreenUtils {

    public static int getDialogWidth(Context context) {
        // 17/20 is 85%, so a 1080 px wide screen gives 918. Multiplying first keeps the integer
        // result exact.
        return context.getResources().getDisplayMetrics().widthPixels * 17 / 20;
    }

    public static int getDialogHeight(Context context) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
