/*
 * Follows the same flow as the plain rewarded wrapper, but for a rewarded interstitial ad. show
 * forwards full-screen events to the caller's AdCallback and installs an AdEventHandler bound to
 * this wrapper for paid events. It then displays the ad with a reward listener that wraps the same
 * callback.
 */
package ads.rewarded;

import adcore.AdBase;

import android.app.Activity;

import adunit.AdItem;

import app.callbacks.AdEventHandler;

import ads.AdCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import support.RewardListener;

public final class RewardedInterstitialAdWrapper extends AdBase {

    /**
     * Kept with its concrete type because the superclass receives the same object as a generic ad,
     * and show needs the interstitial-specific setters and show method.
     */
    public final RewardedInterstitialAd rewardedInterstitialAd;

    public RewardedInterstitialAdWrapper(RewardedInterstitialAd rewardedInterstitialAd, String oid, AdItem adUnit) {
        super(rewardedInterstitialAd, oid, adUnit);
        this.rewardedInterstitialAd = rewardedInterstitialAd;
    }

    @Override
    public final void show(final Activity activity, final AdCallback callback) {
        rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public final void onAdDismissedFullScreenContent() {
                callback.onAdClosed();
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                AdCallback adCallback = callback;
                // Only the error's message text reaches the callback; the error code and domain
                // are dropped.
                String message = adError.getMessage();
                adCallback.onAdFailedToShow(message);
            }

            @Override
            public final void onAdShowedFullScreenContent() {
                callback.onAdShowed();
            }
        });
        rewardedInterstitialAd.setOnPaidEventListener(new AdEventHandler(this));
        rewardedInterstitialAd.show(activity, new RewardListener(callback));
    }
}
