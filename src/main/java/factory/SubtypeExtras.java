package factory;

import java.util.Arrays;
import java.util.List;

/** The extra values of a subtype the user adds with a layout of their choice. */
public final class SubtypeExtras {
    private static final List<String> ASCII_LAYOUTS = Arrays.asList("qwerty", "qwertz", "azerty", "bepo", "telex", "bosnian");

    public static String create(String localeTag, String layout) {
        // For example, layout "qwerty" gives
        // "KeyboardLayoutSet=qwerty,AsciiCapable,isAdditionalSubtype,EmojiCapable"; any layout not
        // in the list gets no AsciiCapable.
        return "KeyboardLayoutSet=" + layout + (ASCII_LAYOUTS.contains(layout) ? ",AsciiCapable" : "")
                + ",isAdditionalSubtype,EmojiCapable";
    }
}
