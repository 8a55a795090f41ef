/*
 * Writes messages to logcat under the tag NetLog only while enabled is set, appending the error's
 * stack trace when one is given.
 */
package net;

import android.util.Log;

/** Logs network requests and responses while enabled. */
public final class NetLog {
    public static boolean enabled;

    public static void log(int priority, Throwable error, String message) {
        if (enabled) {
            // Priorities above ASSERT are logged as DEBUG; for example, 9 becomes 3.
            Log.println(priority > Log.ASSERT ? Log.DEBUG : priority, "NetLog", error == null ? message : message + "\n" + Log.getStackTraceString(error));
        }
    }

    public static void logResponse(String response) {
        log(Log.DEBUG, null, response);
    }
}
