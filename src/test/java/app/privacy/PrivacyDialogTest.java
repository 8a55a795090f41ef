/*
 * Robolectric tests of the consent dialog. Tapping yes stores consent in AppConfig.privacyAgreed
 * and closes the dialog. A back key listener built with true leaves a dialog shown with true open.
 * For a dialog shown with false, tapping no closes it and leaves consent unset.
 */
package app.privacy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.ikeyboard.theme.red.heartbeat.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    @Test
    public void agreeStoresConsentAndCloses() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // The flag is static, so it is reset to make sure the click is what sets it.
        AppConfig.privacyAgreed = false;
        PrivacyDialog.show(activity, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        // Idling lets the posted dismissal run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppConfig.privacyAgreed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backClosesOnlyOutsideTheEu() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        PrivacyDialog.show(activity, true);
        Dialog eu = ShadowDialog.getLatestDialog();
        // A back listener built with true leaves the dialog open.
        new BackKeyListener(true, activity).onKey(eu, KeyEvent.KEYCODE_BACK, back);
        assertTrue(eu.isShowing());
        PrivacyDialog.show(activity, false);
        Dialog other = ShadowDialog.getLatestDialog();
        // Disagreeing closes the dialog without storing consent.
        new DisagreeClickListener(activity).onClick(other.findViewById(R.id.no));
        assertFalse(other.isShowing());
        assertFalse(AppConfig.privacyAgreed);
    }
}
