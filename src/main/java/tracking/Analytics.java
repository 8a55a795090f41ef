package tracking;

import android.content.Context;

import com.bralerix.event.app.EventLogger;

import analytics.AnalyticsLogger;

/**
 * Event logging for screens that hold a Context: the same category/item/value events as
 * EventLogger, with AnalyticsLogger.Extras as params; the value defaults to "event".
 */
public final class Analytics {
    public static void logEvent(Context context, String category, String item) {
        // Fresh extras are built from the context on every call.
        logEvent(context, category, item, "event", AnalyticsFactory.createExtras(context));
    }

    public static void logEvent(Context context, String category, String item, AnalyticsLogger.Extras extras) {
        logEvent(context, category, item, "event", extras);
    }

    public static void logEvent(Context context, String category, String item, String value,
            AnalyticsLogger.Extras extras) {
        // Every overload ends here, so a change to how events are sent belongs in this one.
        EventLogger.logger().logEvent(category, item, value, extras);
    }
}
