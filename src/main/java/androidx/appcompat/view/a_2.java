package androidx.appcompat.view;

/**
 * The app's shared two-part string join (filed here by the scrambling, not part of appcompat).
 */
public final class a_2 {

    public static String d(String first, String second) {
        return first + second;
    }
}
