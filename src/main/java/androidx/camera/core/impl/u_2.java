package androidx.camera.core.impl;

import com.facebook.appevents.k_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import ads.rewarded.RewardedAdWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;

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
        Function5<String, AdValue, Object, String, String, Unit> tracker = k_2.e_3;
        if (tracker != null) {
            tracker.invoke(owner.oid, adValue, owner.rewardedAd, owner.rewardedAd.getAdUnitId(),
                    owner.rewardedAd.getResponseInfo().getMediationAdapterClassName());
        }
    }
}
