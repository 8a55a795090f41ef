/*
 * Robolectric tests that ThemeApplier chooses its handler by whether this app's keyboard is
 * enabled. When it is listed among the enabled input methods, the handler is a CheckoutHandler.
 * Applying then broadcasts a theme intent to the app's own package, and the checkout screen opens
 * for a result. Without it, a NoticeHandler is chosen and launchCheckOut starts nothing.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import app.startup.AppContext;
import app.ui.notice.NoticeHandler;
import checkout.CheckoutHandler;
import com.bralerix.plugin.activity.CheckOutActivity;
import keyboard.state.StateCache;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ThemeApplierTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears the loaded flag so the state cache does not carry over from an earlier test.
        StateCache.StateCacheHolder.instance.stateLoaded = false;
        AppContext.getInstance().init(activity);
    }

    @Test
    public void enabledKeyboardGetsTheThemeAndCheckoutOpens() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // One enabled input method whose package is this app and whose service is LatinIME; the
        // test expects this to count as the keyboard being enabled.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(activity.getPackageName(), "com.android.inputmethod.latin.LatinIME", "Keyboard", null)));
        ThemeApplier applier = new ThemeApplier(activity, false, true);
        assertTrue(applier.themeHandler instanceof CheckoutHandler);
        applier.applyTheme();
        // The first broadcast is limited to the app's own package and carries tg_specific_theme
        // set to true.
        Intent sent = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(activity.getPackageName(), sent.getPackage());
        assertTrue(sent.getBooleanExtra("tg_specific_theme", false));
        applier.launchCheckOut();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CheckOutActivity.class.getName(), started.intent.getComponent().getClassName());
        // The checkout activity is started for a result with request code 102.
        assertEquals(102, started.requestCode);
    }

    @Test
    public void keyboardNotEnabledOpensNoCheckout() {
        // No enabled input method is registered here.
        ThemeApplier applier = new ThemeApplier(activity, false, false);
        assertTrue(applier.themeHandler instanceof NoticeHandler);
        applier.launchCheckOut();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
