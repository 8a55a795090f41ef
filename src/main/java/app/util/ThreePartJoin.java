package app.util;

/**
 * The app's shared three-part string join.
 */
public final class ThreePartJoin {

    public static String join(String first, String second, String third) {
        // A null part is joined as the text "null", as Java concatenation does.
        return first + second + third;
    }
}
