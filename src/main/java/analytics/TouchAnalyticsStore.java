package analytics;

import android.util.Log;

/** Counts the keyboard's typing sessions. */
public final class TouchAnalyticsStore {
    /**
     * Static, so the count lasts only as long as the process.
     */
    public static int totalCounts;

    public static void debugLog(String message) {
        Log.d("TouchAnalytics", message);
    }
}
