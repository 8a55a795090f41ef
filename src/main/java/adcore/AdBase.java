package adcore;

import android.app.Activity;

import admodel.Ad;
import ads.AdCallback;
import adunit.AdItem;

/**
 * A loaded fullscreen ad holding the network's ad object.
 */
public abstract class AdBase extends Ad {
    /**
     * The network's own ad object, untyped so any network's ad fits.
     */
    public final Object ad;

    public AdBase(Object ad, String oid, AdItem item) {
        super(oid, item);
        this.ad = ad;
    }

    public abstract void show(Activity activity, AdCallback callback);
}
