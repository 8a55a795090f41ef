/*
 * Checks the wallpaper detail screen under Robolectric: setting a free wallpaper as the home
 * background, and unlocking a locked one through a rewarded ad. The detail activity is started
 * from a plain host activity, and the recorded intent is replayed to build it. The ad path
 * replaces the loader registry and the ad cache list with one AdMob loader that reports a rewarded
 * ad as loaded immediately. Whether a shown ad grants a reward follows FullScreenAd.testReward,
 * which each test resets afterwards.
 */
package app.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.result.WallpaperResultActivity;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.Collections;

import adresult.AdLoadResult;
import ads.AdUnitEvents;
import ads.rewarded.RewardedAdWrapper;
import ads2.AdManager;
import ads2.AdSlot;
import adunit.AdItem;
import app.ads2.AdUnitPresenter;
import app.wallpaper.unlock.GsonProvider;
import loader.AdLoader;
import loader.AdLoaderRegistry;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import shower.AdShower;
import zh.Strategies;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own host activity.
     */
    final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void noReward() {
        FullScreenAd.testReward = null;
        AdManager.caches.clear();
    }

    /** Opens the detail screen the way the feed and the home's apply button do. */
    WallpaperDetailActivity open(Wallpaper wallpaper) {
        WallpaperDetailActivity.companion.start(host, wallpaper);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
    }

    static Wallpaper locked() {
        // The Gson parse reads unquoted keys and single-quoted strings. Lock type 1 with
        // unlockedType 0 makes isLocked true.
        return GsonProvider.gson.fromJson("{key:'w2',title:'Ocean',content:'http://127.0.0.1:1/w2.png',thumbUrl:'t',"
                + "author:'Ann',lock:{type:1},state:{unlockedType:0}}", Wallpaper.class);
    }

    @Test
    public void setAsHomeGivesTheBitmapToTheWallpaperManager() throws Exception {
        // A null wallpaper opens the screen in its free state, with the plain set-as action.
        WallpaperDetailActivity detail = open(null);
        TextView action = detail.findViewById(R.id.setAsTV);
        assertEquals("Set as wallpaper", action.getText().toString());
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap shows the target options; choosing the home-screen one starts the apply
        // work.
        detail.findViewById(R.id.setAsWallpaperTV).performClick();
        Intent next = null;
        // The result screen starts only after the bitmap is ready, so the loop polls up to 200
        // rounds of 10 ms.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(detail).getNextStartedActivity();
        }
        assertEquals(WallpaperResultActivity.class.getName(), next.getComponent().getClassName());
        WallpaperManager manager = WallpaperManager.getInstance(detail);
        // Only the system (home) wallpaper gets a bitmap; the lock screen stays unset.
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    /** A rewarded ad as if it had come over the network. */
    public static void rewardedAdOnTheNetwork() {
        AdItem unit = new AdItem("AdMob", 1, 1, "reward_unit", false);
        // Clearing first leaves this loader as the only one registered.
        AdLoaderRegistry.loaders.clear();
        AdLoaderRegistry.loaders.add(new AdLoader() {
            public String getName() { return "AdMob"; }
            public boolean load(Activity a, String oid, AdItem item, AdUnitEvents l) {
                l.onAdLoaded(new AdLoadResult(oid, item, new RewardedAdWrapper(new RewardedAd(item.id), oid, item)));
                return true;
            }
            public AdShower createShower(String oid, AdItem item, AdUnitEvents l) { return new AdUnitPresenter(oid, item, l); }
        });
        AdSlot slot = new AdSlot("general_rewarded", Collections.singletonList(Collections.singletonList(unit)), false, 1, Strategies.DEFAULT, true, false);
        AdManager.caches.add(slot);
    }

    @Test
    public void lockedWallpaperUnlocksOnlyWithAnEarnedReward() {
        rewardedAdOnTheNetwork();
        WallpaperDetailActivity detail = open(locked());
        TextView action = detail.findViewById(R.id.setAsTV);
        assertEquals("Watch a video to unlock", action.getText().toString());
        action.performClick(); // no ad loaded yet: it loads one and says so
        assertEquals("No video is available now, please try again later", ShadowToast.getTextOfLatestToast());
        assertTrue(WallpaperKt.isLocked(detail.wallpaper));
        // With no ad to show, the set-as container stays empty.
        assertNull(detail.getSupportFragmentManager().findFragmentById(R.id.setAsContainer));

        action.performClick(); // the ad shows but grants no reward
        assertTrue(WallpaperKt.isLocked(detail.wallpaper));

        // With a reward set and the cache loaded on purpose, the next tap shows an ad that grants
        // it. Only then does the wallpaper unlock and the action text change back.
        FullScreenAd.testReward = new RewardItem("coins", 1);
        AdManager.getAdCache("general_rewarded").load(detail);
        action.performClick();
        assertFalse(WallpaperKt.isLocked(detail.wallpaper));
        assertEquals("Set as wallpaper", action.getText().toString());
    }
}
