/*
 * Robolectric test that a chained ad cache, given two slot names, falls through to the second slot
 * when the first slot's network answers no fill, and that showing the chained ad starts a fresh
 * load of the slot it came from. Fake networks go into the shared loader registry and the slots
 * into the shared cache list. Both are static, so they are cleared first to drop entries from
 * earlier tests. The fills counter records how many loads the up network answered.
 */
package ads2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collections;

import adcore.AdBase;
import ads.AdCallback;
import ads.AdUnitEvents;
import ads.NativeAdView2;
import adresult.AdLoadResult;
import adunit.AdItem;
import loader.AdLoader;
import loader.AdLoaderRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import shower.AdShower;
import zh.Strategies;

@RunWith(RobolectricTestRunner.class)
public class ChainedAdCacheTest {
    /**
     * Counts loads answered by an up network; the test reads it to tell the first fill apart from
     * the refill after a show.
     */
    int fills;

    /** A network that fills every load at once when up, and later answers no fill when down. */
    AdLoader network(String name, boolean up) {
        return new AdLoader() {
            public String getName() { return name; }

            public boolean load(Activity a, String oid, AdItem item, AdUnitEvents l) {
                // The down branch posts the error to the main looper instead of calling back
                // inline, so load still returns true and the no fill only arrives once the looper
                // is idled; the test relies on this to see zero fills right after chain.load.
                if (!up) { new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadError(oid, item, "no fill")); return true; }
                fills++;
                // The filled ad's show only reports showed to its callback, so showing needs no
                // real ad view.
                l.onAdLoaded(new AdLoadResult(oid, item, new AdBase(null, oid, item) {
                    public void show(Activity activity, AdCallback cb) { cb.onAdShowed(); }
                }));
                return true;
            }

            public AdShower createShower(String oid, AdItem item, AdUnitEvents l) {
                return new AdShower() {
                    public boolean showInActivity(Activity a, AdBase ad) { l.onAdShowed(oid, item); return true; }
                    public NativeAdView2 showInView(ViewGroup v, NativeAdView2 ad) { return null; }
                };
            }
        };
    }

    AdSlot slot(String name, String network) {
        // One group holding one item; its network name matches the getName of one of the fake
        // loaders, and its id is the slot name plus "_unit".
        AdItem item = new AdItem(network, 0, 1, name + "_unit", false);
        return new AdSlot(name, Collections.singletonList(Collections.singletonList(item)), true, 1, Strategies.DEFAULT, true, false);
    }

    @Test
    public void fallsThroughToNextMemberAndRefillsAfterShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoaderRegistry.loaders.clear();
        AdLoaderRegistry.loaders.addAll(Arrays.asList(network("Down", false), network("Up", true)));
        AdManager.caches.clear();
        AdSlot first = slot("general_inter", "Down");
        AdSlot second = slot("splash_inter", "Up");
        // The chain names its members in order; the test adds both named slots to AdManager.caches
        // alongside it.
        ChainedAdCache chain = new ChainedAdCache("splash", Arrays.asList("general_inter", "splash_inter"), true);
        AdManager.caches.addAll(Arrays.asList(first, second, chain));

        assertTrue(chain.load(activity));
        // Still zero: the chain tried the down slot first, and that slot's no fill is waiting on
        // the main looper.
        assertEquals(0, fills);
        // Idling delivers the no fill, after which the second slot loads from the up network,
        // which fills at once and brings fills to 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isLoaded(null));
        assertTrue(second.isLoaded(null));
        assertTrue(chain.isLoaded(null));
        assertEquals(1, fills);

        // The ad comes from the up slot, and fills reaching 2 with the second slot loaded again
        // shows that the show started a reload.
        AdItem shown = chain.showAd(activity);
        assertEquals("splash_inter_unit", shown.id);
        assertEquals(2, fills);
        assertTrue(second.isLoaded(null));
    }
}
