/*
 * Checks that the home screen's keyboard preview page shows the theme keyboard and that its Apply
 * tap routes by the device's input method state. The test starts the local theme store server,
 * initialises the app context, builds the home activity and moves its pager to the preview page.
 * It then taps Apply three times, changing the input method settings between taps. With the
 * keyboard not enabled, the tap opens keyboard setup with source "keyboard". Once it is enabled,
 * the tap's intent carries source "apply". Once it is the default, the tap opens the detail screen
 * at index 2.
 */
package app.theme.preview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.detail.DetailActivity;
import com.bralerix.ui.fragment.HomeFragment;
import com.bralerix.ui.home.HomeActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.startup.AppContext;
import app.ui.binding.KeyboardPreviewBinding;
import keyboard.preview.KeyboardPreviewController;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class KeyboardPreviewFragmentTest {
    private HomeActivity home;

    /**
     * Clicks the apply text, then drains the main looper so any posted click work runs. It returns
     * the next intent recorded on the home activity's shadow and takes it off the queue, or null
     * when nothing was started.
     */
    private Intent tapApply(KeyboardPreviewBinding binding) {
        binding.rippleText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void keyboardPageShowsTheThemeKeyboardAndApplyFollowsTheKeyboardState() throws Exception {
        ThemeStoreServer.start();
        Context app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(app);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment pages = home.homeFragment;
        // Pages are looked up by fragment class name, so this position depends on the preview
        // page's name being in the pager's page list.
        pages.viewPager.setCurrentItem(pages.pages.indexOf(KeyboardPreviewFragment.class.getName()));
        shadowOf(Looper.getMainLooper()).idle();
        KeyboardPreviewFragment page = null;
        // The fragment only exists once the pager has created it, which the idle above allows. If
        // several match, the last one wins; if none do, page stays null.
        for (Fragment fragment : pages.getChildFragmentManager().getFragments()) {
            if (fragment instanceof KeyboardPreviewFragment) {
                page = (KeyboardPreviewFragment) fragment;
            }
        }
        KeyboardPreviewBinding binding = (KeyboardPreviewBinding) page.binding;
        KeyboardPreviewController preview = binding.previewView.preview;
        // The theme keyboard's layout is expected to hold 27 keys.
        assertEquals(27, preview.keyboardLayout.keys.size());
        // The controller and its keyboard view must hold equal themes, so the view draws what the
        // page previews.
        assertEquals(preview.theme, preview.keyboardView.theme);

        Intent setup = tapApply(binding);
        // Nothing is enabled yet, so Apply goes to keyboard setup and tags the request as coming
        // from the keyboard page.
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("keyboard", setup.getStringExtra("source"));
        // Setup comes back done: the theme detail opens.
        shadowOf(home).receiveResult(setup, Activity.RESULT_OK, null);
        assertEquals(DetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Marks this package's LatinIME as enabled without making it the default, which is the
        // middle state Apply distinguishes.
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(app.getPackageName(), "com.android.inputmethod.latin.LatinIME", "Keyboard", null)));
        // An enabled keyboard that is not the default still starts an activity, but its source
        // extra becomes "apply".
        assertEquals("apply", tapApply(binding).getStringExtra("source"));

        // Setting the default input method to this package's component, in "package/.Class" form,
        // is the state in which Apply goes straight to the detail screen.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, app.getPackageName() + "/.LatinIME");
        Intent detail = tapApply(binding);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The -1 fallback makes the assertion fail if the index extra is missing.
        assertEquals(2, detail.getIntExtra("index", -1));
    }
}
