/*
 * Wraps a loaded rewarded ad so it can be shown through the app's common ad base. show sends the
 * ad's dismiss, show-failure and shown events to one AdCallback and attaches a paid-event
 * listener. It then displays the ad with a reward listener built from that same callback.
 */
package ads.rewarded;

import adcore.AdBase;

import android.app.Activity;

import support.RewardListener;

import adunit.AdItem;

import ads.AdCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedAdWrapper extends AdBase {

    public final RewardedAd rewardedAd;

    public RewardedAdWrapper(RewardedAd rewardedAd, String oid, AdItem adUnit) {
        super(rewardedAd, oid, adUnit);
        this.rewardedAd = rewardedAd;
    }

    @Override
    public final void show(final Activity activity, final AdCallback callback) {
        // The callbacks are set before show so that events raised while the ad opens are not lost.
        // Each call replaces the listeners that an earlier show set.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public final void onAdDismissedFullScreenContent() {
                callback.onAdClosed();
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                AdCallback adCallback = callback;
                String message = adError.getMessage();
                adCallback.onAdFailedToShow(message);
            }

            @Override
            public final void onAdShowedFullScreenContent() {
                callback.onAdShowed();
            }
        });
        rewardedAd.setOnPaidEventListener(new RewardedPaidEventListener(this, 4));
        rewardedAd.show(activity, new RewardListener(callback));
    }
}
