package logging;

/**
 * Appends a value, a closing character and the next label to a log line being built.
 */
public final class LogStringUtils {
    public static void appendAll(StringBuilder sb, String value, char close, String next) {
        // For example, value "a", close ')' and next " b=" append "a) b=".
        sb.append(value).append(close).append(next);
    }
}
