package ads;

import android.view.ViewGroup;

import admodel.Ad;
import adunit.AdItem;

/**
 * A loaded ad shown inside a view group of the screen.
 */
public abstract class NativeAdView2 extends Ad {

    public NativeAdView2(String oid, AdItem item) {
        super(oid, item);
    }

    public abstract void attachTo(ViewGroup parent);

    public abstract void destroyAd();

    /**
     * Final, so every caller reaches the concrete ad's destroyAd.
     */
    public final void destroy() {
        destroyAd();
    }
}
