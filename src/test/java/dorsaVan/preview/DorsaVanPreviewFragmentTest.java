/*
 * Follows the rewarded unlock on the DorsaVan preview page of HomeActivity. The WA card stays
 * locked after an ad that grants no reward. It unlocks once FullScreenAd.testReward supplies a
 * reward, and it stays unlocked in a new HomeActivity. Applying then opens DetailActivity, whose
 * carousel disables apply on a locked card. Apply on an enabled card first starts keyboard setup
 * and then KeyboardTryActivity. The open helper moves the home pager to this page and returns the
 * fragment's binding.
 */
package dorsaVan.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.detail.DetailActivity;
import com.bralerix.ui.fragment.HomeFragment;
import com.bralerix.ui.home.HomeActivity;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.ikeyboard.theme.red.heartbeat.live.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads2.AdManager;
import app.startup.AppContext;
import app.ui.binding.FragmentMoreKeyboardsPreviewBinding;
import app.wallpaper.WallpaperDetailTest;
import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class DorsaVanPreviewFragmentTest {

    @After
    public void noReward() {
        // testReward is static, so clearing it after each test stops a reward from carrying into
        // later tests.
        FullScreenAd.testReward = null;
    }

    private static FragmentMoreKeyboardsPreviewBinding open(HomeActivity home) {
        HomeFragment pages = home.homeFragment;
        // The pager is moved by looking up the page's class name in HomeFragment.pages. Idling
        // then lets the fragment attach before the child fragments are searched.
        pages.viewPager.setCurrentItem(pages.pages.indexOf(DorsaVanPreviewFragment.class.getName()));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : pages.getChildFragmentManager().getFragments()) {
            if (fragment instanceof DorsaVanPreviewFragment) {
                return (FragmentMoreKeyboardsPreviewBinding) ((DorsaVanPreviewFragment) fragment).binding;
            }
        }
        // Reaching here means no DorsaVanPreviewFragment was attached, which fails the test.
        throw new AssertionError();
    }

    @Test
    public void whatsAppStaysLockedUntilARewardIsEarnedAndTheUnlockLasts() throws Exception {
        ThemeStoreServer.start();
        Context app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(app);
        // Readies a rewarded ad through a helper of WallpaperDetailTest before home is built.
        WallpaperDetailTest.rewardedAdOnTheNetwork();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentMoreKeyboardsPreviewBinding cards = open(home);
        assertEquals(View.VISIBLE, cards.unlockWALayout.getVisibility());
        assertEquals(View.GONE, cards.applyWATV.getVisibility());

        cards.unlockWALayout.performClick(); // the ad shows but grants no reward
        // With no reward granted, the mask over the WA card stays visible.
        assertEquals(View.VISIBLE, cards.waMaskView.getVisibility());

        FullScreenAd.testReward = new RewardItem("coins", 1);
        // Loading the general_rewarded cache again makes an ad ready for the second click, this
        // time carrying a reward.
        AdManager.getAdCache("general_rewarded").load(home);
        cards.unlockWALayout.performClick();
        assertEquals(View.GONE, cards.unlockWALayout.getVisibility());
        assertEquals(View.VISIBLE, cards.applyWATV.getVisibility());
        // The TG unlock control is visible alongside the now-unlocked WA card.
        assertEquals(View.VISIBLE, cards.unlockTGLayout.getVisibility());

        // A new HomeActivity still shows WA as applicable and TG masked, so the unlock outlives
        // the activity.
        FragmentMoreKeyboardsPreviewBinding again = open(Robolectric.buildActivity(HomeActivity.class).setup().get());
        assertEquals(View.VISIBLE, again.applyWATV.getVisibility());
        assertEquals(View.VISIBLE, again.tgMaskView.getVisibility());

        // The carousel opens on the WhatsApp card, now applicable; Telegram stays locked.
        cards.applyWATV.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        TextView apply = detail.findViewById(R.id.applyTV);
        assertEquals(app.getString(R.string.keyboard_preview_apply), apply.getText().toString());
        ViewPager carousel = detail.findViewById(R.id.detailVP);
        // One step right lands on target 1, a locked card, where apply reads detail_locked and is
        // disabled. One more step reaches a card on which apply is enabled.
        carousel.setCurrentItem(carousel.getCurrentItem() + 1);
        assertEquals(1, detail.target);
        assertEquals(app.getString(R.string.detail_locked), apply.getText().toString());
        assertFalse(apply.isEnabled());
        carousel.setCurrentItem(carousel.getCurrentItem() + 1);
        assertTrue(apply.isEnabled());
        // The keyboard is not set up yet: setup first, then the try-out.
        apply.performClick();
        Intent setup = shadowOf(detail).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        // Feeding RESULT_OK back for the setup request makes the detail start the try-out
        // activity.
        shadowOf(detail).receiveResult(setup, Activity.RESULT_OK, null);
        assertEquals(KeyboardTryActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
