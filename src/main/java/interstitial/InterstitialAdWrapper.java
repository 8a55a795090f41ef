/*
 * Wraps a loaded AdMob interstitial in the shared ad base so the app can show it through one
 * interface. show attaches its listeners and then displays the ad, so each later full-screen event
 * reaches the caller's AdCallback.
 */
package interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import adcore.AdBase;
import ads.AdCallback;
import adunit.AdItem;
import app.callbacks.InterstitialAdHandler;

/** A loaded AdMob interstitial; its paid events go to the AdMob revenue tracker. */
public final class InterstitialAdWrapper extends AdBase {
    /**
     * Kept with its own type so show can reach the interstitial's callback, paid-event and show
     * methods.
     */
    public final InterstitialAd interstitialAd;

    public InterstitialAdWrapper(InterstitialAd interstitialAd, String oid, AdItem item) {
        super(interstitialAd, oid, item);
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void show(Activity activity, AdCallback callback) {
        // The listeners are set before show so no event of this showing is missed; calling show
        // again replaces them with the new callback.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                callback.onAdFailedToShow(adError.getMessage());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                callback.onAdShowed();
            }
        });
        interstitialAd.setOnPaidEventListener(new InterstitialAdHandler(this));
        interstitialAd.show(activity);
    }
}
