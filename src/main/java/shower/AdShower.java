package shower;

import android.app.Activity;
import android.view.ViewGroup;

import adcore.AdBase;
import ads.NativeAdView2;

/**
 * Shows a loaded ad of one network, reporting to the listener it was made with.
 */
public interface AdShower {
    boolean showInActivity(Activity activity, AdBase ad);

    NativeAdView2 showInView(ViewGroup viewGroup, NativeAdView2 ad);
}
