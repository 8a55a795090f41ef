/*
 * Reports a "keyboard_install" event to both the event logger and the analytics tracker. The event
 * carries UTM values from the referrer params, the advertising ID and the raw referrer string.
 */
package app.engagement;

import android.content.Context;

import java.util.Map;

import analytics3.AnalyticsTracker;
import com.bralerix.event.app.EventLogger;

public final class InstallReferrerTracker {
    public static Map<String, String> referrerParams;
    public static String referrer;

    /**
     * params must be non-null, and a missing UTM key yields a null value in the bundle.
     * AnalyticsTracker.logEvent adds its keyboard and input fields into this same bundle after
     * EventLogger has already received it.
     */
    public static void trackInstall(Context context, String referrerUrl, Map<String, String> params, String gaId) {
        EventLogger.EventParams eventParams = new EventLogger.EventParams();
        String encoder = params.get("utm_content");
        eventParams.bundle.putString("theme_source_pkg", encoder);
        String sentTime = params.get("utm_source");
        eventParams.bundle.putString("utm_source", sentTime);
        String utm_사 = params.get("utm_campaign");
        eventParams.bundle.putString("utm_campaign", utm_사);
        eventParams.bundle.putString("nu_gaid", gaId);
        eventParams.bundle.putString("refer", referrerUrl);
        EventLogger.logEvent("keyboard_install", "event","show", eventParams);
        AnalyticsTracker.getInstance().logEvent("keyboard_install", eventParams.bundle);
    }
}
