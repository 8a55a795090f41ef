package text;

/**
 * Starts a StringBuilder with the given text, for log and list building.
 */
public final class StringBuilderFactory {

    public static StringBuilder create(String start) {
        // A null start throws NullPointerException; capacity starts at its length plus 16.
        return new StringBuilder(start);
    }
}
