package util;

import android.util.Log;

/**
 * Writes caught errors to logcat under the app's log tags.
 */
public final class ErrorLogger {
    private static final String PREFIX = "ikb_";
    private static final String TAG = makeTag("Error");

    /** Android log tags are limited to 23 characters, so longer names are cut. */
    public static String makeTag(String name) {
        String tag = PREFIX + name;
        // For example, "ikb_" plus a 20-letter name makes 24 characters, which are cut to 23.
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void log(Throwable e) {
        // String.valueOf writes "null" for an exception that has no message.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
