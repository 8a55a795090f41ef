/*
 * Robolectric tests that a rewarded ad slot unlocks content only when an ad was shown and its
 * reward was earned. A listener attached to the slot copies rewardEarned into unlocked when the ad
 * closes. One test registers an AdMob source built from an empty map, and no ad loads from it. The
 * other registers a fake AdMob loader that fills at once with a rewarded ad wrapper shown through
 * AdUnitPresenter. FullScreenAd.testReward decides whether that show grants a reward.
 */
package ads2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Collections;

import adresult.AdLoadResult;
import ads.AdUnitEvents;
import ads.rewarded.RewardedAdWrapper;
import ads3.RewardedAdListener;
import adunit.AdItem;
import app.ads2.AdUnitPresenter;
import loader.AdLoader;
import loader.AdLoaderRegistry;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import r3.AdMobSourceRegistry;
import s9.AdMobSource;
import shower.AdShower;
import zh.Strategies;

@RunWith(RobolectricTestRunner.class)
public class RewardedUnlockTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final AdItem unit = new AdItem("AdMob", 1, 1, "reward_unit", false);
    /**
     * Set only in the listener's onAdClosed, so it stays false if no ad ever closes.
     */
    boolean unlocked;
    /** Unlocks on close when the reward was earned, as the wallpaper and keyboard previews do. */
    final RewardedAdListener unlock = new RewardedAdListener() {
        @Override
        public void onAdClosed(String oid) {
            // The superclass handler runs first, and rewardEarned is read only after it.
            super.onAdClosed(oid);
            unlocked = rewardEarned;
        }
    };

    AdSlot rewardedSlot() {
        // A slot with one AdMob item in one group, carrying the unlock listener.
        AdSlot slot = new AdSlot("general_rewarded", Collections.singletonList(Collections.singletonList(unit)), false, 1, Strategies.DEFAULT, true, false);
        slot.addListener(unlock);
        return slot;
    }

    @After
    public void noReward() {
        // testReward is static, so clearing it after each test keeps an earned reward from
        // carrying into the next test.
        FullScreenAd.testReward = null;
    }

    @Test
    public void withoutNetworkNothingLoadsAndNothingUnlocks() {
        AdLoaderRegistry.loaders.clear();
        // The source is built from an empty map and null; the test expects nothing to load from
        // it, so even after idling the slot cannot show and nothing unlocks.
        AdLoaderRegistry.loaders.add(new AdMobSource(new AdMobSourceRegistry(new java.util.HashMap<>(), null)));
        AdSlot slot = rewardedSlot();
        slot.load(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(slot.canShow(null));
        assertNull(slot.showAd(activity));
        assertFalse(unlocked);
    }

    /** An AdMob network that delivers a rewarded ad, as if one had come over the network. */
    AdLoader filled() {
        return new AdLoader() {
            public String getName() { return "AdMob"; }
            public boolean load(Activity a, String oid, AdItem item, AdUnitEvents l) {
                // Fills inline, so the slot is loaded as soon as load returns, with no looper idle
                // needed.
                l.onAdLoaded(new AdLoadResult(oid, item, new RewardedAdWrapper(new RewardedAd(item.id), oid, item)));
                return true;
            }
            public AdShower createShower(String oid, AdItem item, AdUnitEvents l) { return new AdUnitPresenter(oid, item, l); }
        };
    }

    @Test
    public void shownAdUnlocksOnlyWhenTheRewardIsEarned() {
        AdLoaderRegistry.loaders.clear();
        AdLoaderRegistry.loaders.add(filled());
        AdSlot slot = rewardedSlot();
        slot.load(activity);
        // First show with no test reward set: the ad is shown but unlocked stays false.
        assertNotNull(slot.showAd(activity));
        assertFalse(unlocked);

        // With a reward item set, a second load and show closes with the reward earned, so
        // unlocked turns true.
        FullScreenAd.testReward = new RewardItem("coins", 1);
        slot.load(activity);
        slot.showAd(activity);
        assertTrue(unlocked);
    }
}
