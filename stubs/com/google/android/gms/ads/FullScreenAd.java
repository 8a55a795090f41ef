// A stand-in for the Google Mobile Ads SDK (not served here): no ad can load, as on a device without network.
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * What the fullscreen ad formats share. Showing runs the callbacks in order; a reward is granted
 * only when a test has set one through {@link #testReward}.
 */
public abstract class FullScreenAd {
    public static com.google.android.gms.ads.rewarded.RewardItem testReward;
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(null);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // Without a callback nothing shows; the SDK shows the ad anyway.
        if (callback == null) {
            return;
        }
        callback.onAdShowedFullScreenContent();
        if (rewardListener != null && testReward != null) {
            rewardListener.onUserEarnedReward(testReward);
        }
        callback.onAdDismissedFullScreenContent();
    }
}
