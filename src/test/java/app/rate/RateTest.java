/*
 * Robolectric tests of the rating prompts. The built-in rate screen and the popup activity each
 * start a store details intent for this package and then finish. The star dialog sends a five-star
 * rating to the store and a lower one to a mail form. The manager shows the popup only after a day
 * has passed and counts each showing. State written through PrefStore (rate_popup,
 * rate_diy_show_count, rate_show_date) is what a later dialog or check reads back. Effects that
 * are posted to the main looper are asserted only after that looper has been idled.
 */
package app.rate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import com.bralerix.ui.RateActivity;
import com.bralerix.ui.RateDiyActivity;
import com.ikeyboard.theme.red.heartbeat.live.R;

import app.rate.dialog.RateDialog;
import app.ratedialog.RateDialogManager;
import util.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

    @Test
    public void rateDiyOkOpensTheStoreListingAndCloses() {
        // setup() drives create, start and resume, so the layout is inflated before any view is
        // looked up.
        RateDiyActivity activity = Robolectric.buildActivity(RateDiyActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tv_content)).getText().toString().startsWith("Enjoying"));
        activity.findViewById(R.id.btn_ok).performClick();
        // getNextStartedActivity pops the oldest recorded start, so the store intent must be the
        // first thing the OK click started.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), opened.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateActivityPopupRatesAndCountsAsShown() {
        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();
        // getLatestDialog returns the dialog shown most recently, which is the popup the activity
        // opened during setup.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().startsWith("Enjoying"));
        dialog.findViewById(R.id.btn_rate).performClick();
        // The dismissal and the store start are posted, so they are checked only after the main
        // looper has run its queued work.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // This start is read from the application's shadow, not the activity's.
        assertTrue(shadowOf(activity.getApplication()).getNextStartedActivity().getDataString().startsWith("market://details"));
        assertTrue(PrefStore.getBoolean("rate_popup"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogShowsOnceAndFiveStarsGoToTheStore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RateDialog dialog = new RateDialog(activity);
        assertTrue(dialog.show(activity, null));
        // The dialog opens with no star chosen, so OK starts out disabled.
        assertFalse("okButton disabled with no star", dialog.okButton.isEnabled());
        // starViews is zero-based, so index 4 is the fifth star and gives a rating of 5.
        dialog.starViews[4].performClick();
        assertEquals(5, dialog.rating);
        dialog.okButton.performClick();
        assertTrue(shadowOf(activity.getApplication()).getNextStartedActivity().getDataString().contains("details?id="));
        // A second dialog's show returns false, so the first show recorded state that blocks
        // showing it again.
        assertFalse(new RateDialog(activity).show(activity, null));
    }

    @Test
    public void fewerStarsAskForFeedbackByMail() {
        // With the choreographer paused no frame callbacks run, so the loop below advances only
        // posted timers.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RateDialog dialog = new RateDialog(activity);
        dialog.show(activity, null);
        // setRating(7) is clamped to the five-star maximum.
        dialog.setRating(7);
        assertEquals(5, dialog.rating);
        // Index 1 gives two stars. After OK the rating stays 2 and nothing is started, because
        // below five the dialog moves to a feedback step instead of the store.
        dialog.starViews[1].performClick();
        dialog.okButton.performClick();
        assertEquals(2, dialog.rating);
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        // Waits up to 60 steps of 20 ms, so at most 1.2 s of looper time, for the rating row to
        // become GONE.
        for (int i = 0; i < 60 && dialog.ratingLayout.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(View.GONE, dialog.ratingLayout.getVisibility());
        // The second OK, on the feedback step, starts a SENDTO mail intent.
        dialog.okButton.performClick();
        Intent mail = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
    }

    @Test
    public void ratePopupWaitsADayAndCountsItsShowings() {
        RateDialogManager manager = RateDialogManager.getInstance();
        // One second ago is not a day. 25 hours is 90,000,000 ms, which is above the 86,400,000 ms
        // in a day.
        assertFalse(manager.isOneDayPassed(System.currentTimeMillis() - 1000));
        assertTrue(manager.isOneDayPassed(System.currentTimeMillis() - 25 * 3600 * 1000L));
        // One earlier showing is recorded under today's date key, so shouldShowRateDialog answers
        // no but still raises the count to 2.
        PrefStore.putInt("rate_diy_show_count", 1);
        PrefStore.putString("rate_show_date", ads.AdLogSwitch.todayKey());
        assertFalse(manager.shouldShowRateDialog(org.robolectric.RuntimeEnvironment.getApplication()));
        assertEquals(2, PrefStore.getInt("rate_diy_show_count", 0));
    }
}
