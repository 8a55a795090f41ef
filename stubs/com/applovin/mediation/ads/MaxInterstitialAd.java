// A stand-in for the AppLovin MAX SDK (not served here): no ad can load, as on a device without network.
package com.applovin.mediation.ads;

import android.app.Activity;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Dropped, unlike the SDK; no revenue is ever reported.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        MaxAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_NETWORK, "No network")));
        }
    }

    /** Nothing is ever loaded, so showing reports a display failure. */
    public void showAd() {
        if (listener != null) {
            listener.onAdDisplayFailed(null, new MaxError(MaxError.NO_NETWORK, "Ad not ready"));
        }
    }
}
