/*
 * Drives the app from its launcher activity, through the consent dialog and the splash, to the
 * next activity started. The launcher is found at runtime by asking the package manager for the
 * MAIN/LAUNCHER intent. The launch helper builds the launcher and accepts consent if it shows. It
 * then advances the main looper in 100 ms steps, with a short real sleep each step so background
 * work can post back. The tests check where the splash leads: home with its pages, the push screen
 * for a data extra, and home even when offline. They also check that consent holds the splash only
 * until it is answered.
 */
package com.bralerix.ui.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import com.bralerix.ui.home.HomeActivity;
import com.bralerix.ui.push.PushActivity;
import com.bralerix.ui.store.foryou.model.ForyouThumb;
import com.ikeyboard.theme.red.heartbeat.live.R;

import androidx.fragment.app.Fragment;

import app.theme2.ThemeCategoryFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import themestore.ThemeStoreServer;

/** The launcher as Android starts it: the manifest's MAIN/LAUNCHER activity. */
@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {
    private Class<? extends Activity> launcher;

    @Before
    public void setUp() throws Exception {
        ThemeStoreServer.start();
        ShadowChoreographer.setPaused(true);
        Context app = RuntimeEnvironment.getApplication();
        // get(0) needs at least one launcher activity in this package. An empty result throws
        // IndexOutOfBoundsException here.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0).get(0);
        // Resolving the class by name lets the tests follow whichever activity the manifest marks
        // as launcher, rather than a fixed type.
        launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    }

    /** Starts the launcher, agrees to the consent if it shows and lets the splash run, in real time too. */
    private Intent launch(Intent intent, long millis) {
        Activity entry = Robolectric.buildActivity(launcher, intent.setClass(RuntimeEnvironment.getApplication(), launcher)).setup().get();
        // Nothing may start during setup itself. The next screen must come only after the splash
        // time has run.
        assertNull(shadowOf(entry).getNextStartedActivity());
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.yes).performClick();
        }
        // Each step moves the looper clock 100 ms and sleeps 10 ms of real time. So 8000 ms means
        // 80 steps and about 0.8 s of real waiting.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemClock.sleep(10);
        }
        return shadowOf(entry).getNextStartedActivity();
    }

    @Test
    public void launcherReachesHomeWithItsPages() {
        Intent next = launch(new Intent(Intent.ACTION_MAIN), 8000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash leaves no screen under home.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // A home whose pager had no pages would still pass the navigation checks, so this
        // assertion guards against an empty home.
        assertTrue(home.homeFragment.viewPager.getAdapter().getCount() > 0);
    }

    @Test
    public void consentHoldsTheFirstStartOnly() {
        Intent main = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), launcher);
        Activity entry = Robolectric.buildActivity(launcher, main).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Eight simulated seconds with the dialog still unanswered must start nothing, showing
        // that consent holds the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(shadowOf(entry).getNextStartedActivity());
        // Even a "no" answer releases the splash, which then reaches home.
        consent.findViewById(R.id.no).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(HomeActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        // A second launch after consent was answered shows no new dialog, so the latest dialog is
        // still the first one.
        Robolectric.buildActivity(launcher, main).setup();
        assertSame(consent, ShadowDialog.getLatestDialog());
    }

    @Test
    public void freshInstallForYouListUsesTheFetchedConfig() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch(new Intent(Intent.ACTION_MAIN), 8000)).setup().get();
        ThemeCategoryFragment page = null;
        // Each round re-scans the home fragment's child fragments, because the for-you page is
        // created and filled asynchronously. The loop stops once the page's adapter holds items,
        // or after 200 rounds.
        for (int i = 0; i < 200 && (page == null || page.adapter.items.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(20);
            for (Fragment fragment : home.homeFragment.getChildFragmentManager().getFragments()) {
                if (fragment instanceof ThemeCategoryFragment) {
                    page = (ThemeCategoryFragment) fragment;
                }
            }
        }
        // "all" is the review key the test expects the page to hold after a fresh launch.
        assertEquals("all", page.reviewKey);
        assertEquals("Red Heartbeat", ((ForyouThumb) page.adapter.items.get(0)).name);
    }

    @Test
    public void pushDataOpensPushActivity() {
        // An intent with no MAIN action but with a "data" extra must lead to PushActivity, and the
        // extra text must pass through unchanged.
        Intent next = launch(new Intent().putExtra("data", "New themes are here"), 8000);
        assertEquals(PushActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("New themes are here", next.getStringExtra("data"));
    }

    @Test
    public void offlineSplashShowsNoticeAndMovesOn() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both the active network info and the network list makes the device look offline
        // to either kind of connectivity check.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).clearAllNetworks();
        // 3100 ms, shorter than the other launches, is expected to be enough for the offline path
        // to show its toast and still start home.
        Intent next = launch(new Intent(Intent.ACTION_MAIN), 3100);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.out_of_network), ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
