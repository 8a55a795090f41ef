package logging;

import android.app.Application;

/**
 * Holds the Application for code that logs before any other context is set up, and builds the
 * StringBuilders log messages start from.
 */
public final class AppLogger {
    public static Application application;

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
