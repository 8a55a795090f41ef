package app.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.rate.dialog.RateDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    private Intent rate(int stars) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        RateDialog rateDialog = new RateDialog(activity);
        assertTrue(rateDialog.show(activity, null));
        assertFalse(rateDialog.okButton.isEnabled());
        rateDialog.starViews[stars - 1].performClick();
        rateDialog.okButton.performClick();
        if (stars < 5) {
            rateDialog.rootLayout.animate().cancel();
            rateDialog.okButton.performClick();
        }
        assertFalse(rateDialog.dialog.isShowing());
        assertFalse(new RateDialog(activity).show(activity, null));
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void fiveStarsOpensTheStoreLink() {
        Intent intent = rate(5);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void twoStarsOpensAFeedbackMail() {
        Intent intent = rate(2);
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:support@mail.example", intent.getDataString());
    }
}
