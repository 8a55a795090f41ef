package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class LocaleUtils {
    /** True when locale is written right to left; the context's locale stands in for a null one. */
    public static boolean isRtl(Context context, Locale locale) {
        // Locale 0 of getLocales is the user's first-preference locale.
        Locale l = locale != null ? locale : context.getResources().getConfiguration().getLocales().get(0);
        return TextUtils.getLayoutDirectionFromLocale(l) == View.LAYOUT_DIRECTION_RTL;
    }
}
