package subtype;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

import app.obvobex.InputSubtype;

/** Names of the keyboard subtypes and the tables of their layouts. */
public final class SubtypeResolver {
    /** Locales offered with more than one layout, each mapped to its usual layout. */
    public static final HashMap<String, String> localeLayouts = new HashMap<>();
    /** Shown layout names, by layout. */
    public static final HashMap<String, String> layoutLabels = new HashMap<>();
    /** Layouts of subtypes declared without one, by "localeTag:extraValue". */
    public static final HashMap<String, String> keyboardLayouts = new HashMap<>();

    static {
        // Keys use the "lang" or "lang_COUNTRY" form that toLocale splits.
        localeLayouts.put("bg", "bulgarian");
        localeLayouts.put("fr", "azerty");
        localeLayouts.put("vi", "telex");
        localeLayouts.put("my_MM", "myanmar_zawgyi");
        layoutLabels.put("qwerty", "QWERTY");
        layoutLabels.put("qwertz", "QWERTZ");
        layoutLabels.put("azerty", "AZERTY");
        layoutLabels.put("bepo", "BÉPO");
        layoutLabels.put("bulgarian_bds", "БДС");
        layoutLabels.put("telex", "Telex");
        layoutLabels.put("myanmar", "Unicode");
        layoutLabels.put("myanmar_zawgyi", "Zawgyi");
    }

    public static Locale toLocale(String localeTag) {
        // At most three parts, so the variant keeps any further underscores: "a_b_c_d" gives a, b
        // and "c_d".
        String[] parts = localeTag.split("_", 3);
        return parts.length == 1 ? new Locale(parts[0])
                : parts.length == 2 ? new Locale(parts[0], parts[1]) : new Locale(parts[0], parts[1], parts[2]);
    }

    /** The language in its own words, with the layout label when asked and there is one. */
    public static String getPrimaryName(InputSubtype subtype, boolean withLayout) {
        // Empty and "zz" tags give an empty name without any locale lookup.
        if (TextUtils.isEmpty(subtype.localeTag) || "zz".equals(subtype.localeTag)) {
            return "";
        }
        Locale locale = toLocale(subtype.localeTag);
        // The language named in itself, capitalised by its own case rules, e.g. "français" becomes
        // "Français".
        String name = capitalize(locale.getDisplayLanguage(locale), locale);
        String label = subtype.getLayoutLabel();
        // A name "Français" with the label "AZERTY" gives "Français (AZERTY)"; no label or
        // withLayout false gives the name alone.
        return withLayout && !TextUtils.isEmpty(label) ? name + " (" + label + ")" : name;
    }

    /** The language and country in the language itself, e.g. "English (United States)". */
    public static String getFullDisplayName(InputSubtype subtype) {
        // Same guard as getPrimaryName: empty and "zz" tags give "".
        if (TextUtils.isEmpty(subtype.localeTag) || "zz".equals(subtype.localeTag)) {
            return "";
        }
        Locale locale = toLocale(subtype.localeTag);
        return capitalize(locale.getDisplayName(locale), locale);
    }

    /** The language code in capitals, e.g. "EN". */
    public static String getMiniDisplayName(InputSubtype subtype) {
        if (TextUtils.isEmpty(subtype.localeTag) || "zz".equals(subtype.localeTag)) {
            return "";
        }
        // Locale.ROOT keeps the device locale out of the case change; in Turkish "it" would become
        // "İT".
        return toLocale(subtype.localeTag).getLanguage().toUpperCase(Locale.ROOT);
    }

    private static String capitalize(String text, Locale locale) {
        // Empty text comes back unchanged; only the first char changes case.
        return text.isEmpty() ? text : text.substring(0, 1).toUpperCase(locale) + text.substring(1);
    }
}
