/*
 * Checks that app events reach the analytics instance with the right parameter bundles. setUp
 * points AppLogger at the Robolectric application and empties the analytics instance's recorded
 * name and parameter lists, so each test sees only its own events. The helper last reads the
 * newest event by pairing those two lists by index. Each test triggers an event (a sticker store
 * exit, a direct EventLogger call, a privacy link click) and then asserts on the bundle logged
 * last.
 */
package com.bralerix.event.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.privacy.PrivacyLinkSpan;
import app.ui.listeners.StickerStoreTracker;
import logging.AppLogger;

@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {
    private FirebaseAnalytics analytics;

    @Before
    public void setUp() {
        // Set before the next line, which gets the analytics instance for this application.
        AppLogger.application = RuntimeEnvironment.getApplication();
        analytics = FirebaseAnalytics.getInstance(AppLogger.application);
        // Both lists are cleared together so the same index keeps naming an event and its bundle.
        analytics.eventNames.clear();
        analytics.eventParams.clear();
    }

    /**
     * Asserts that the newest name equals name and returns the bundle at that index; with nothing
     * logged, names.get(-1) throws IndexOutOfBoundsException.
     */
    private Bundle last(String name) {
        List<String> names = analytics.eventNames;
        assertEquals(name, names.get(names.size() - 1));
        return analytics.eventParams.get(names.size() - 1);
    }

    @Test
    public void stickerStoreExitReachesAnalyticsWithItsParams() {
        StickerStoreTracker tracker = StickerStoreTracker.INSTANCE;
        // The tag given to startTracking becomes the event name of the exit that reportExit logs.
        tracker.startTracking("sticker2_store_test");
        tracker.reportExit(AppLogger.application, "back");
        Bundle params = last("sticker2_store_test");
        assertEquals("back", params.getString("exit_type"));
        assertEquals("duration", params.getString("item"));
        assertEquals("item", params.getString("operate_type"));
        // The time arrives as a string of epoch seconds; the delta of 5 absorbs the time that
        // passes between logging and this check.
        long seconds = Long.parseLong(params.getString("kb_current_time"));
        assertEquals(System.currentTimeMillis() / 1000, seconds, 5);
    }

    @Test
    public void eventsCarryTheKeyboardLanguage() {
        // With EventLogger.language unset, kb_lang holds the text "null", and null extra key and
        // value add nothing.
        EventLogger.logEvent("settings", "sound_on", "item", null, null);
        assertEquals("null", last("settings").getString("kb_lang"));
        EventLogger.language = "de_DE";
        EventLogger.logEvent("settings", "sound_on", "item", "n", "1");
        Bundle params = last("settings");
        assertEquals("de_DE", params.getString("kb_lang"));
        assertEquals("1", params.getString("n"));
        // The language is static, so it is reset for any later test in the same run.
        EventLogger.language = null;
    }

    @Test
    public void privacyLinkClickIsLoggedWithThePackage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The click view is null; the package name logged as pkg is taken from the activity passed
        // to the span.
        new PrivacyLinkSpan(activity).onClick(null);
        Bundle params = last("eu_privacy_pop");
        assertEquals("privacy_clause_click", params.getString("item"));
        assertEquals(activity.getPackageName(), params.getString("pkg"));
    }
}
