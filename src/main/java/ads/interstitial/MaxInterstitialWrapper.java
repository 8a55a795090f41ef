/*
 * Wraps an AppLovin MAX interstitial so it can be shown through the AdBase contract. show sets
 * display listeners and a revenue listener on the ad, then starts display. Display events are
 * forwarded to the caller's AdCallback. The shared tracker in AdUnitPresenter marks this item's id
 * while the ad is on screen and unmarks it when the ad is hidden.
 */
package ads.interstitial;

import adcore.AdBase;

import android.app.Activity;

import adunit.AdItem;

import app.callbacks.AdEventHandler;

import ads.AdCallback;

import app.ads2.AdUnitPresenter;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import adlisteners.AdListener;

public final class MaxInterstitialWrapper extends AdBase {

    public final MaxInterstitialAd ad;

    public MaxInterstitialWrapper(
            MaxInterstitialAd interstitialAd, String oid, AdItem adItem) {
        super(interstitialAd, oid, adItem);
        this.ad = interstitialAd;
    }

    @Override
    public final void show(Activity activity, AdCallback adCallback) {
        // Listeners are set on each show call, before showAd, so they bind to the callback passed
        // for this particular showing.
        this.ad.setListener(
                new AdListener() {
                    @Override
                    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        String message = error != null ? error.getMessage() : null;
                        // A null error or a null message reaches the callback as an empty string.
                        adCallback.onAdFailedToShow(message == null ? "" : message);
                    }

                    @Override
                    public final void onAdDisplayed(MaxAd ad) {
                        AdUnitPresenter.tracker.markShown(MaxInterstitialWrapper.this.item.id);
                        adCallback.onAdShowed();
                    }

                    @Override
                    public final void onAdHidden(MaxAd ad) {
                        AdUnitPresenter.tracker.unmarkShown(MaxInterstitialWrapper.this.item.id);
                        adCallback.onAdClosed();
                    }
                });
        this.ad.setRevenueListener(new AdEventHandler(this));
        this.ad.showAd();
    }
}
