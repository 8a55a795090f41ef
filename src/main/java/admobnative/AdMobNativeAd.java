/*
 * Shows an AdMob native ad. It looks up its slot's options by oid, builds a holder with their
 * factory and makes the holder's root the only child of the parent.
 */
package admobnative;

import android.view.ViewGroup;

import ads.NativeAdView2;
import adunit.AdItem;
import nativead.NativeAdHolder;

/**
 * An AdMob native ad, shown in the layout its slot's options give.
 */
public final class AdMobNativeAd extends NativeAdView2 {
    public NativeAdHolder holder;

    public AdMobNativeAd(String oid, AdItem item) {
        super(oid, item);
    }

    @Override
    public void attachTo(ViewGroup parent) {
        // Options must be registered for this oid first; when none are, get returns null and this
        // line throws.
        holder = AdMobNativeAdOptions.Companion.optionsByOid.get(oid).factory.createHolder(parent);
        parent.removeAllViews();
        parent.addView(holder.getRoot());
        holder.onAttach();
    }

    @Override
    public void destroyAd() {
        // Skips cleanup when attachTo never ran.
        if (holder != null) {
            holder.onDestroy();
        }
    }
}
