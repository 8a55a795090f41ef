/*
 * Contract for an ad cache identified by an oid: it reports whether it can show, is loaded or is
 * loading, loads with an Activity, and hands out or shows its cached ad fullscreen or in a
 * ViewGroup, notifying registered AdEvents listeners.
 */
package ads2;

import android.app.Activity;
import android.view.ViewGroup;

import admodel.Ad;
import ads.NativeAdView2;
import ads.AdEvents;
import adunit.AdItem;

public interface AdCache {
    boolean canShow(String oid);
    boolean isLoaded(String adUnit);
    boolean isLoading(String adUnit);
    boolean isFullscreen();

    String getOid();

    boolean load(Activity activity);
    void clear();

    Ad getCachedAd();
    AdItem showAd(Activity activity);
    NativeAdView2 showEmbedded(ViewGroup viewGroup);

    void addListener(AdEvents listener);
    void removeListener(AdEvents listener);
    void clearListeners();


    final class AdCacheKt {
        /**
         * Forwards null as the unit; the adUnit, i and obj arguments are not read, and isLoaded
         * below follows the same pattern.
         */
        public static boolean canShow(AdCache adCache, String adUnit, int i, Object obj) {
            return adCache.canShow(null);
        }

        public static boolean isLoaded(AdCache adCache, String adUnit, int i, Object obj) {
            return adCache.isLoaded(null);
        }
    }
}
