/*
 * Logs the install referrer as a "theme_install" analytics event at most once, keeping a boolean
 * flag in the default shared preferences to remember that it was sent. InstallReferrerListener
 * reads the client and context fields when the referrer arrives.
 */
package app.referrer;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import analytics.AnalyticsLogger;
import com.android.installreferrer.api.InstallReferrerClient;
import tracking.Analytics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class ReferrerHelper {
    public InstallReferrerClient client;
    public Context context;

    public ReferrerHelper(@NonNull Context context) {
        this.context = context;
    }

    public static void handleReferrer(ReferrerHelper helper, Context context, String rawReferrer) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag is written only after a successful log, so a null referrer or a decoding
        // failure leaves it false and a later call can try again.
        boolean pushed = sharedPreferences.getBoolean("PlayCampaignReceiver", false);
        if (pushed) {
            Log.d("PlayCampaignReceiver", "refer was pushed!");
        } else if (rawReferrer != null) {
            try {
                // Turns percent-escapes and '+' into characters, e.g. "utm_source%3Dx" becomes
                // "utm_source=x".
                String referrer = URLDecoder.decode(rawReferrer, "UTF-8");
                if (TextUtils.isEmpty(referrer)) {
                    // An empty decoded referrer is logged as the text "null", so the event still
                    // carries a value.
                    referrer = "null";
                }
                AnalyticsLogger.Extras extras = new AnalyticsLogger.Extras();
                extras.put("refer", referrer);
                Analytics.logEvent(context, "theme_install", "event", extras);
                sharedPreferences.edit().putBoolean("PlayCampaignReceiver", true).apply();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
