package input;

import android.content.res.Resources;

import java.util.Locale;

/** Locale names as the keyboard shows them. */
public final class LocaleResourceUtils {
    /** The locale's name in the language the resources are shown in. */
    public static String getLocaleName(Resources res, Locale locale) {
        // Uses the first locale of the resources' configuration.
        return locale.getDisplayName(res.getConfiguration().getLocales().get(0));
    }
}
