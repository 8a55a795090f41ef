package localization;

import java.util.Locale;

/** The device's locale as a subtype tag, e.g. "en_US". */
public final class LocaleProvider {

    public static String getLocale() {
        // Language and country joined by an underscore; a locale with no country gives just the
        // language, e.g. "en".
        return Locale.getDefault().toString();
    }
}
