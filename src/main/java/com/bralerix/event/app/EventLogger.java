package com.bralerix.event.app;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.HashMap;

import analytics.AnalyticsLogger;
import reporting.EventReporter;

/**
 * The app's event log: each event is a category, an item and a value (its kind: item, click,
 * show, page, event, tech) with optional string params, passed on through AnalyticsLogger.
 */
public final class EventLogger {
    public static final String TAG = "EventLogger";

    /** Locale tag of the keyboard's current language, sent as kb_lang. */
    public static volatile String language;

    /** Page start times (elapsed realtime) keyed "fragment_activity_" + page name. */
    public static final HashMap<String, Long> pageStartTimes = new HashMap<>();

    public static final class EventParams {
        public Bundle bundle = new Bundle();

        public EventParams put(String key, String value) {
            bundle.putString(key, value);
            return this;
        }
    }

    /**
     * Synchronized so concurrent first calls create only one AnalyticsLogger; any code writing
     * AnalyticsLogger.instance directly bypasses this lock.
     */
    public static synchronized AnalyticsLogger logger() {
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger(new EventReporter(), null);
        }
        return AnalyticsLogger.instance;
    }

    public static void logEvent(String category, String item, String value, EventParams params) {
        AnalyticsLogger.Extras extras = new AnalyticsLogger.Extras();
        if (params != null) {
            // Copied into a fresh Extras, so the caller may reuse its EventParams.
            extras.bundle.putAll(params.bundle);
        }
        logger().logEvent(category, item, value, extras);
    }

    public static void logEvent(String category, String item, String value, String key, String param) {
        EventParams params = new EventParams();
        // A null key sends no params; a null param with a key puts a null string.
        if (key != null) {
            params.put(key, param);
        }
        logEvent(category, item, value, params);
    }

    public static void logEvent(Context context, String category, String item, String value) {
        // context is not used.
        logEvent(category, item, value, null);
    }

    public static void startPage(String page) {
        // Example: page "store" is keyed "fragment_activity_store"; starting it again overwrites
        // the time.
        pageStartTimes.put(String.format("fragment_activity_%1$s", page), SystemClock.elapsedRealtime());
    }
}
