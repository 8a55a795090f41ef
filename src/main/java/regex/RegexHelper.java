/*
 * Holds a case-insensitive pattern that captures a uri scheme at the start of a string.
 */
package regex;

import java.util.regex.Pattern;

/** Matches media uris by scheme. */
public final class RegexHelper {
    public static final Pattern PATTERN = Pattern.compile("^([a-z][a-z0-9+.-]*)://", Pattern.CASE_INSENSITIVE);

    public interface Matcher {
        int evaluate(Object value);
    }

    public static final class RegexException extends Exception {
        public RegexException(String message) {
            super(message);
        }
    }
}
