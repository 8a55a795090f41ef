package app.util;

/**
 * The app's shared two-part string join.
 */
public final class TwoPartJoin {

    public static String join(String first, String second) {
        // A null part is joined as the text "null", as Java concatenation does.
        return first + second;
    }
}
