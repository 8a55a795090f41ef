/*
 * Builds a fixed list of ten preset subtypes, each from a locale tag and layout name plus extras
 * made from the same pair. It also lazily creates one shared instance whose custom list is parsed
 * from the custom_input_styles preference.
 */
package presets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.obvobex.InputSubtype;
import factory.SubtypeExtras;
import factory.SubtypeFactory;
import util.PrefStore;

/** The subtypes the keyboard declares (presets) and those the user added (custom). */
public final class HighSourceFactory {
    private static HighSourceFactory instance;
    /** Read while the saved subtypes are restored, then dropped. */
    public static List<InputSubtype> presetSubtypes = Arrays.asList(
            preset("en_US", "qwerty"), preset("en_GB", "qwerty"), preset("es", "spanish"),
            preset("fr", "azerty"), preset("de", "qwertz"), preset("pt_BR", "qwerty"),
            preset("ru", "east_slavic"), preset("ar", "arabic"), preset("hi", "hindi"), preset("in", "qwerty"));
    public final ArrayList<InputSubtype> customSubtypes;

    private HighSourceFactory() {
        // The stored string is read only once, at creation, so later changes to it are not seen by
        // this instance.
        customSubtypes = SubtypeFactory.parse(PrefStore.getString("custom_input_styles", ""));
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized HighSourceFactory getInstance() {
        if (instance == null) {
            instance = new HighSourceFactory();
        }
        return instance;
    }

    private static InputSubtype preset(String localeTag, String layout) {
        return SubtypeFactory.create(localeTag, layout, SubtypeExtras.create(localeTag, layout));
    }
}
