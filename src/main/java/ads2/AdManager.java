/*
 * Routes load and show calls to the cache whose oid matches, searching the shared caches list in
 * order. When no cache matches, load returns false and both show methods return null.
 */
package ads2;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;

import ads.NativeAdView2;
import adunit.AdItem;

/**
 * The named ad caches built at launch, looked up by name.
 */
public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();
    public static final ArrayList<AdCache> caches = new ArrayList<>();

    /**
     * This is a linear scan, so when two caches share an oid the one added first wins.
     */
    public static AdCache getAdCache(String oid) {
        for (AdCache cache : caches) {
            if (cache.getOid().equals(oid)) {
                return cache;
            }
        }
        return null;
    }

    public static boolean load(Activity activity, String oid) {
        AdCache cache = getAdCache(oid);
        return cache != null && cache.load(activity);
    }

    public static AdItem showAd(Activity activity, String oid) {
        AdCache cache = getAdCache(oid);
        return cache == null ? null : cache.showAd(activity);
    }

    public static NativeAdView2 showEmbedded(ViewGroup viewGroup, String oid) {
        AdCache cache = getAdCache(oid);
        return cache == null ? null : cache.showEmbedded(viewGroup);
    }
}
