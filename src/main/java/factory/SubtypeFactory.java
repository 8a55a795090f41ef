/*
 * Converts between InputSubtype objects and one stored string. serialize joins each subtype's
 * locale, layout and extra value, and parse splits them back, rebuilding each through create.
 */
package factory;

import android.text.TextUtils;

import java.util.ArrayList;

import app.obvobex.InputSubtype;

/** Makes user-added subtypes and stores them as "locale:layout:extras" entries joined by ";". */
public final class SubtypeFactory {

    /**
     * The ASCII-capable flag is derived from the extra value, so a round trip through serialize
     * and parse keeps it.
     */
    public static InputSubtype create(String localeTag, String layout, String extraValue) {
        return new InputSubtype(localeTag, layout, extraValue.contains("AsciiCapable"),
                com.ikeyboard.theme.red.heartbeat.live.R.string.subtype_generic, extraValue);
    }

    public static String serialize(InputSubtype[] subtypes) {
        StringBuilder sb = new StringBuilder();
        for (InputSubtype subtype : subtypes) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(subtype.localeTag).append(':').append(subtype.getKeyboardLayout()).append(':').append(subtype.extraValue);
        }
        return sb.toString();
    }

    public static ArrayList<InputSubtype> parse(String stored) {
        ArrayList<InputSubtype> subtypes = new ArrayList<>();
        if (TextUtils.isEmpty(stored)) {
            return subtypes;
        }
        for (String entry : stored.split(";")) {
            // The limit of 3 keeps any further colons inside the extra value: "en_US:qwerty:a:b"
            // gives the extras "a:b", and an entry with fewer than three parts is skipped.
            String[] parts = entry.split(":", 3);
            if (parts.length == 3) {
                subtypes.add(create(parts[0], parts[1], parts[2]));
            }
        }
        return subtypes;
    }
}
