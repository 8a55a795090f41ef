package androidx.camera.core.impl;

import com.facebook.appevents.k_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import ads.rewarded.RewardedAdWrapper;
import revenue.PaidEventTracker;

/**
 * Reports a paid event of a rewarded ad to the AdMob paid-event tracker, when one is set.
 */
public final class u_2 implements OnPaidEventListener {
    public final RewardedAdWrapper owner;

    public u_2(RewardedAdWrapper owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        PaidEventTracker tracker = k_2.e_3;
        if (tracker != null) {
            tracker.trackPaidEvent(owner.oid, adValue, owner.rewardedAd, owner.rewardedAd.getAdUnitId(),
                    owner.rewardedAd.getResponseInfo().getMediationAdapterClassName());
        }
    }
}
