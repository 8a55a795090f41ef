package emoji;

/** Turns an emoji's hex code point ("1f60a") into its text, with an optional modifier code point (-1: none). */
public final class EmojiCodec {

    public static String toEmoji(String hex, int modifier) {
        // Throws NumberFormatException when hex is not a valid hexadecimal number.
        StringBuilder sb = new StringBuilder().appendCodePoint(Integer.parseInt(hex, 16));
        if (modifier != -1) {
            sb.appendCodePoint(modifier);
        }
        return sb.toString();
    }
}
