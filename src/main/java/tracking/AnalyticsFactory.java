package tracking;

import android.content.Context;

import analytics.AnalyticsLogger;

/**
 * Creates the params Analytics events start from, naming the app package that sends them.
 */
public final class AnalyticsFactory {
    /**
     * Every event built here carries "pkg", so callers add only their own keys.
     */
    public static AnalyticsLogger.Extras createExtras(Context context) {
        return new AnalyticsLogger.Extras().put("pkg", context.getPackageName());
    }
}
