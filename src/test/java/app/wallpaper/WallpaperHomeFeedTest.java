/*
 * Checks the home wallpaper feed end to end: item order with an ad placeholder, unlocking a locked
 * wallpaper only through an earned reward, and that the unlock survives a new home activity. Setup
 * reuses the detail test's one-unit rewarded ad. The first activity unlocks w2, opens its detail
 * screen and is destroyed. The test then waits for history.json in the app's files directory. A
 * second activity must show w2 unlocked once its feed loads.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;

import app.startup.AppContext;
import app.ui.wallpaper.WallpaperPreviewFragment;
import ads2.AdManager;
import com.bralerix.data.model.AdPlaceholderItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.fragment.HomeFragment;
import com.bralerix.ui.home.HomeActivity;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import themestore.ThemeStoreServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperHomeFeedTest {

    @Before
    public void setUp() throws Exception {
        ThemeStoreServer.start();
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        // Installs the single AdMob rewarded unit that the feed taps use.
        WallpaperDetailTest.rewardedAdOnTheNetwork();
    }

    @After
    public void noReward() {
        FullScreenAd.testReward = null;
        AdManager.caches.clear();
    }

    /**
     * Moves the pager to the feed page, picks the last feed fragment among the child fragments,
     * then polls up to 200 rounds of 20 ms until the feed holds at least 7 items.
     */
    private static WallpaperPreviewFragment openFeed(HomeActivity home) throws InterruptedException {
        HomeFragment pages = home.homeFragment;
        pages.viewPager.setCurrentItem(pages.pages.indexOf(WallpaperPreviewFragment.class.getName()));
        shadowOf(Looper.getMainLooper()).idle();
        WallpaperPreviewFragment feed = null;
        for (Fragment fragment : pages.getChildFragmentManager().getFragments()) {
            if (fragment instanceof WallpaperPreviewFragment) {
                feed = (WallpaperPreviewFragment) fragment;
            }
        }
        for (int i = 0; i < 200 && feed.items.size() < 7; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return feed;
    }

    /**
     * w2 sits at list position 3.
     */
    private static Wallpaper w2(WallpaperPreviewFragment feed) {
        return ((WallpaperItem) feed.items.get(3)).getWallpaper();
    }

    private static void tap(WallpaperPreviewFragment feed, int position) {
        // The view holder exists only for a laid-out position, so tapping assumes the feed's list
        // is already laid out.
        feed.binding.moreRV.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeFeedHasAnAdSlotAfterTheFirstRowAndOnlyAnEarnedRewardUnlocksForGood() throws Exception {
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        WallpaperPreviewFragment feed = openFeed(first.get());
        assertEquals(7, feed.items.size());
        // Positions 0 and 1 are not wallpapers checked here. w1 is at 2, w2 at 3, the ad
        // placeholder at 4 and w3 at 5.
        assertEquals("w1", ((WallpaperItem) feed.items.get(2)).getWallpaper().getKey());
        assertTrue(feed.items.get(4) instanceof AdPlaceholderItem);
        assertEquals("w3", ((WallpaperItem) feed.items.get(5)).getWallpaper().getKey());
        assertTrue(WallpaperKt.isLocked(w2(feed)));

        // Without a reward, tapping the locked w2 leaves it locked and starts no activity.
        tap(feed, 3);
        assertTrue(WallpaperKt.isLocked(w2(feed)));
        assertNull(shadowOf(first.get()).getNextStartedActivity());

        FullScreenAd.testReward = new RewardItem("coins", 1);
        // Loading the cache after setting the reward makes the next tap show an ad that grants it,
        // which unlocks w2 and opens its detail screen.
        AdManager.getAdCache("general_rewarded").load(first.get());
        tap(feed, 3);
        assertFalse(WallpaperKt.isLocked(w2(feed)));
        Intent detail = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Destroying the activity before checking the file means the next activity cannot read
        // w2's state from it. The loop waits up to 200 rounds of 20 ms for history.json.
        first.pause().stop().destroy();
        File history = new File(RuntimeEnvironment.getApplication().getFilesDir(), "history.json");
        for (int i = 0; i < 200 && !history.exists(); i++) {
            Thread.sleep(20);
        }

        ActivityController<HomeActivity> again = Robolectric.buildActivity(HomeActivity.class).setup();
        WallpaperPreviewFragment fresh = openFeed(again.get());
        // Even after the feed has its items, w2's unlocked state may appear later, so the loop
        // polls until it reads unlocked.
        for (int i = 0; i < 200 && WallpaperKt.isLocked(w2(fresh)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(WallpaperKt.isLocked(w2(fresh)));
    }
}
