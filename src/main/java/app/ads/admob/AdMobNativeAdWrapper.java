/*
 * Adapts a ready native ad view, or a full-screen ad object, to the AdShower interface. Every
 * outcome is reported to one AdUnitEvents listener, tagged with this wrapper's oid and ad item.
 * showInView attaches a view to a container, but an AdMobNativeAd view must first have an options
 * entry stored under the oid in a shared static map. showInActivity gives the ad object a callback
 * that passes its events on to the same listener.
 */
package app.ads.admob;

import adcore.AdBase;
import ads.NativeAdView2;

import admobnative.AdMobNativeAd;
import admobnative.AdMobNativeAdOptions;

import android.app.Activity;
import android.view.ViewGroup;

import ads.AdCallback;
import ads.AdUnitEvents;

import shower.AdShower;

import adunit.AdItem;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AdMobNativeAdWrapper implements AdShower {
    public final AdItem adUnit;
    public final AdUnitEvents adUnitListener;
    /**
     * Used both as the key for the options lookup and as the first argument of every listener
     * call.
     */
    public final String oid;

    public AdMobNativeAdWrapper(String str, AdItem adItem, AdUnitEvents adUnitEvents) {
        ThreeParamNullCheck.check(str, "oid", adItem, "adUnit", adUnitEvents, "adUnitListener");
        this.oid = str;
        this.adUnit = adItem;
        this.adUnitListener = adUnitEvents;
    }

    @Override
    public final NativeAdView2 showInView(ViewGroup viewGroup, NativeAdView2 nativeAdView2) {
        // AdMob native ads need options registered for this oid before they can be shown
        if (nativeAdView2 instanceof AdMobNativeAd) {
            String str = this.oid;
            Intrinsics.checkNotNullParameter(str, "oid");
            Map map = AdMobNativeAdOptions.Companion.optionsByOid;
            // A null shared map counts the same as a missing entry, so both lead to a reported
            // failure instead of an exception.
            AdMobNativeAdOptions options = map != null ? (AdMobNativeAdOptions) map.get(str) : null;
            if (options == null) {
                this.adUnitListener.onAdFailedToShow(str, this.adUnit, "missing AdMobNativeAdOptions");
                // Returning null tells the caller nothing was attached: the view stays out of the
                // container and onAdShowed is not fired.
                return null;
            }
        }
        // Views that are not AdMobNativeAd skip the options check and come straight here.
        nativeAdView2.attachTo(viewGroup);
        this.adUnitListener.onAdShowed(this.oid, this.adUnit);
        return nativeAdView2;
    }

    @Override
    public final boolean showInActivity(Activity activity, AdBase adBase) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AdCallback adCallback = new AdCallback() {

            @Override
            public final void onAdLoaded() {
                AdMobNativeAdWrapper adMobNativeAdWrapper = AdMobNativeAdWrapper.this;
                adMobNativeAdWrapper.adUnitListener.onRewardEarned(adMobNativeAdWrapper.oid, adMobNativeAdWrapper.adUnit);
            }

            @Override
            public final void onAdShowed() {
                AdMobNativeAdWrapper adMobNativeAdWrapper = AdMobNativeAdWrapper.this;
                adMobNativeAdWrapper.adUnitListener.onAdShowed(adMobNativeAdWrapper.oid, adMobNativeAdWrapper.adUnit);
            }

            @Override
            public final void onAdClosed() {
                AdMobNativeAdWrapper adMobNativeAdWrapper = AdMobNativeAdWrapper.this;
                adMobNativeAdWrapper.adUnitListener.onAdClosed(adMobNativeAdWrapper.oid, adMobNativeAdWrapper.adUnit);
            }

            @Override
            public final void onAdFailedToShow(String str) {
                AdMobNativeAdWrapper adMobNativeAdWrapper = AdMobNativeAdWrapper.this;
                adMobNativeAdWrapper.adUnitListener.onAdFailedToShow(adMobNativeAdWrapper.oid, adMobNativeAdWrapper.adUnit, str);
            }
        };
        adBase.show(activity, adCallback);
        // True only means the show request was handed off; the real outcome arrives later through
        // the callback built above.
        return true;
    }
}
