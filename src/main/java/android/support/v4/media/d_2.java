package android.support.v4.media;

/**
 * The app's shared three-part string join (filed here by the scrambling, not part of androidx.media).
 */
public final class d_2 {

    public static String c(String first, String second, String third) {
        return first + second + third;
    }
}
