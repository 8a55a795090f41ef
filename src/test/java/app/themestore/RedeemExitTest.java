/*
 * Checks the exit flow from the home screen against the local theme store server. Setup builds the
 * home activity and presses back, which shows a redeem dialog tagged "redeem". A back key on that
 * dialog replaces it with an exit dialog tagged "exit". Confirming exit finishes the home
 * activity; declining closes only the dialog.
 */
package app.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.bralerix.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.startup.AppContext;
import app.ui.binding.ExitDialogFragmentBinding;
import app.ui.binding.RedeemDialogBinding;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class RedeemExitTest {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        ThemeStoreServer.start();
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Back on the home screen opens the redeem dialog; idling runs the fragment transaction
        // that adds it.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 rounds of 20 ms until the dialog's list has an adapter. The later item-count
     * check needs that adapter in place.
     */
    private RedeemDialogFragment redeem() throws InterruptedException {
        RedeemDialogFragment redeem = (RedeemDialogFragment) home.getSupportFragmentManager().findFragmentByTag("redeem");
        RedeemDialogBinding binding = (RedeemDialogBinding) redeem.binding;
        for (int i = 0; i < 200 && binding.recyclerView.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return redeem;
    }

    private ExitDialogFragment backToExit(RedeemDialogFragment redeem) {
        // A key-up back event is sent to the dialog window itself; the idle lets the resulting
        // fragment transactions finish before the exit dialog is looked up.
        redeem.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        return (ExitDialogFragment) home.getSupportFragmentManager().findFragmentByTag("exit");
    }

    @Test
    public void backOnHomeOffersTheServerThemesThenExitConfirmedCloses() throws Exception {
        RedeemDialogFragment redeem = redeem();
        // The list offers the server's 2 themes.
        assertEquals(2, ((RedeemDialogBinding) redeem.binding).recyclerView.getAdapter().getItemCount());
        ExitDialogFragment exit = backToExit(redeem);
        // Showing the exit dialog must also remove the redeem dialog.
        assertFalse(redeem.isAdded());
        ((ExitDialogFragmentBinding) exit.binding).okTV.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void declinedExitStaysHome() throws Exception {
        ExitDialogFragment exit = backToExit(redeem());
        ((ExitDialogFragmentBinding) exit.binding).noTV.performClick();
        // Dismissal is committed asynchronously, so the looper has to run before isAdded reads
        // false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isAdded());
        assertFalse(home.isFinishing());
    }
}
