package app.language;

import subtype.SubtypeResolver;

/** A language's name in the user's own language, e.g. "German (Germany)" for "de_DE". */
public final class LanguageNameUtil {
    public static String getLanguageName(String localeTag) {
        // Named in the device's default locale, not in the language itself.
        return SubtypeResolver.toLocale(localeTag).getDisplayName();
    }
}
