package resutil;

import android.content.res.Resources;

/** Reads values kept as "key,value" items of a string array. */
public final class ResourceUtils {

    /** The value of the array's "default" item, or null when it has none. */
    public static String findDefaultValue(Resources res, int arrayId) {
        for (String item : res.getStringArray(arrayId)) {
            int comma = item.indexOf(',');
            // The key must be non-empty and items without a comma are skipped. The first "default"
            // item wins, and its value keeps any later commas.
            if (comma > 0 && item.substring(0, comma).equals("default")) {
                return item.substring(comma + 1);
            }
        }
        return null;
    }
}
