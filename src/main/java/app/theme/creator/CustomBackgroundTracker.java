/*
 * Static helpers that report theme-customization events, each building an optional parameter map
 * and sending it to EventLogger and, for all but button clicks, also to AnalyticsTracker under a
 * flattened name. The two static fields are shared across calls: reportImageCrop writes the URL
 * and reads, then clears, the first-click flag.
 */
package app.theme.creator;

import android.app.Application;
import android.content.Context;

import com.bralerix.event.app.EventLogger;
import com.bralerix.tortaren.model.Background;
import com.bralerix.tortaren.model.ButtonItem;

import analytics3.AnalyticsTracker;

public final class CustomBackgroundTracker {

    public static String currentBackgroundUrl;
    public static boolean isFirstClick;

    /**
     * The AnalyticsTracker name is built by prefixing, so a str of "font" is sent as
     * "customized_font" with no parameters.
     */
    public static void reportCustomized(Application application, String str) {
        EventLogger.logEvent("customized", str, "page", new EventLogger.EventParams());
        AnalyticsTracker.getInstance().logEvent("customized_" + str, null);
    }

    public static void reportImageCrop(Application application, Background background, String str) {
        currentBackgroundUrl = background.background;
        EventLogger.EventParams eventParams = new EventLogger.EventParams();
        eventParams.put("url", background.background);
        eventParams.put("action", str);
        // The flag is reported as it stands and then cleared, so only the first crop report after
        // it is set to true carries "true".
        eventParams.put("first_time_click", String.valueOf(isFirstClick));
        if (isFirstClick) {
            isFirstClick = false;
        }
        EventLogger.logEvent("ImageCrop", "activity", "item", eventParams);
        AnalyticsTracker.getInstance().logEvent("ImageCrop_activity", eventParams.bundle);
    }

    public static void reportKeyboardPutaway(Context context) {
        EventLogger.logEvent("custom_background", "keyboard_putaway", "item", null);
        AnalyticsTracker.getInstance().logEvent("custom_background_keyboard_putaway", null);
    }

    public static void reportButtonClick(Context context, ButtonItem buttonItem, String str, String str2) {
        EventLogger.EventParams eventParams = new EventLogger.EventParams();
        eventParams.put("button_id", buttonItem.getId());
        eventParams.put("action", str);
        eventParams.put("type", str2);
        EventLogger.logEvent("custom_button", "button_click", "click", eventParams);
    }
}
