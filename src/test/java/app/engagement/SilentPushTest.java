/*
 * Robolectric tests of when a data-only push produces a notification. pushAt moves the local clock
 * to a chosen time of day by replacing the default time zone, clears notifications, delivers an
 * empty message and returns how many notifications are showing. A push shows at 9:00 and 21:59,
 * none at 12:00 while the first is still untapped, and one again after the tap has gone through
 * the entry and home screens. None shows at 22:00 or 8:59.
 */
package app.engagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.bralerix.service.FcmInstanceIdService;
import com.bralerix.ui.entry.EntryActivity;
import com.bralerix.ui.home.HomeActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.ikeyboard.theme.red.heartbeat.live.R;

import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import themestore.ThemeStoreServer;

/** A data-only FCM message reaches FcmInstanceIdService, which shows the silent push when its rules allow. */
@RunWith(RobolectricTestRunner.class)
public class SilentPushTest {
    /**
     * Saved so tearDown can put the real default zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    private NotificationManager nm;
    private FcmInstanceIdService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Makes this app's keyboard the default input method for all pushes in these tests.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, app.getPackageName() + "/.LatinIME");
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        service = Robolectric.buildService(FcmInstanceIdService.class).create().get();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Sets the local clock Calendar reads to hour:minute today by choosing the time zone. */
    private int pushAt(int hour, int minute) {
        long day = 86400000L;
        // Offset from UTC that puts now on the target minute, kept within 0 to one day; example:
        // target 9:00 (32,400,000 ms) at a UTC time of day of 10:00 (36,000,000) gives (-3,600,000
        // + day) % day = 82,800,000.
        long offset = ((hour * 60 + minute) * 60000L - System.currentTimeMillis() % day + day) % day;
        // Offsets of half a day or more are moved down by one day, so 82,800,000 becomes
        // -3,600,000, one hour behind UTC, within -12 to +12 hours.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset >= day / 2 ? offset - day : offset), "push"));
        nm.cancelAll();
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        return shadowOf(nm).size();
    }

    @Test
    public void notifiesTwiceUnclickedAndTapOpensEntryThenHome() throws Exception {
        ThemeStoreServer.start();
        // With the choreographer paused, frames only advance as idleFor moves the looper clock.
        ShadowChoreographer.setPaused(true);
        assertEquals(1, pushAt(9, 0));
        Notification n = shadowOf(nm).getNotification(0);
        // The untapped first notification does not stop a push at 21:59, but the next one at noon
        // is withheld.
        assertEquals(1, pushAt(21, 59));
        assertEquals(0, pushAt(12, 0));
        // Sending the stored content intent acts as a tap and starts EntryActivity.
        n.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), tap.getComponent().getClassName());
        Activity entry = Robolectric.buildActivity(EntryActivity.class, tap).setup().get();
        // At first start the consent holds the splash.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // A frame passes, so the closed dialog's window is gone and its dismissal is told.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Eight seconds of looper time lets the splash finish and start HomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        Intent home = shadowOf(entry).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        // Once home has opened, a push at noon shows again.
        assertEquals(1, pushAt(12, 0));
    }

    @Test
    public void silentOutsideHours() {
        // 22:00 and 8:59 fall outside the allowed hours, while 9:00 and 21:59 above are the edges
        // that still show.
        assertEquals(0, pushAt(22, 0));
        assertEquals(0, pushAt(8, 59));
    }
}
