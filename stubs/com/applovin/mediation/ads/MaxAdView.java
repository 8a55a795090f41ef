// A stand-in for the AppLovin MAX SDK (not served here): no ad can load, as on a device without network.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/** An empty banner view; its loads fail and it never refreshes. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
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

    public void startAutoRefresh() {
    }

    public void destroy() {
        removeAllViews();
    }
}
