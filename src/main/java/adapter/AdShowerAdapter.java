/*
 * Wraps a network's AdShower so an ad cache can show ads through one type. Every call, including
 * showFullscreen and showEmbedded, passes its activity or view group and ad straight to the
 * wrapped shower and returns that shower's result.
 */
package adapter;

import android.app.Activity;
import android.view.ViewGroup;

import adcore.AdBase;
import ads.NativeAdView2;
import shower.AdShower;

/**
 * Gives a cache one way to show fullscreen and embedded ads through a network's shower.
 */
public final class AdShowerAdapter implements AdShower {
    public final AdShower shower;

    public AdShowerAdapter(AdShower shower) {
        this.shower = shower;
    }

    @Override
    public boolean showInActivity(Activity activity, AdBase ad) {
        return shower.showInActivity(activity, ad);
    }

    @Override
    public NativeAdView2 showInView(ViewGroup viewGroup, NativeAdView2 ad) {
        return shower.showInView(viewGroup, ad);
    }

    /**
     * Same as showInActivity; AdSlot.showAd calls this name after casting the shower it gets to
     * this class.
     */
    public boolean showFullscreen(Activity activity, AdBase ad) {
        return showInActivity(activity, ad);
    }

    public NativeAdView2 showEmbedded(ViewGroup viewGroup, NativeAdView2 ad) {
        return showInView(viewGroup, ad);
    }
}
