package reporting;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import logging.AppLogger;

/**
 * The client AnalyticsLogger hands its events to: each goes to logcat and to Firebase Analytics
 * as an event named by its category, with the item and value as params.
 */
public final class EventReporter {
    private static final String TAG = "EventReporter";

    public final void report(String category, String item, String value, Bundle bundle) {
        // Works on a copy, so the caller's bundle does not get the added params.
        Bundle params = new Bundle(bundle);
        // "item" and "operate_type" replace any params of the same names from the bundle.
        params.putString("item", item);
        params.putString("operate_type", value);
        // Logs the caller's bundle, without the two added params.
        Log.d(TAG, category + " " + item + " " + value + " " + bundle);
        FirebaseAnalytics.getInstance(AppLogger.application).logEvent(category, params);
    }
}
