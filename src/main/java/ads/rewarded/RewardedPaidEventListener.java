package ads.rewarded;

import ads.AdLogSwitch;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

/**
 * Reports a paid event of a rewarded ad to the AdMob paid-event tracker, when one is set.
 */
public final class RewardedPaidEventListener implements OnPaidEventListener {
    public final RewardedAdWrapper owner;

    public RewardedPaidEventListener(RewardedAdWrapper owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // Read once into a local so the check and the call see the same tracker.
        Function5<String, AdValue, Object, String, String, Unit> tracker = AdLogSwitch.paidEventTracker;
        if (tracker != null) {
            // Passes the slot oid, the value, the ad, its unit id and the class name of the
            // adapter that served it.
            tracker.invoke(owner.oid, adValue, owner.rewardedAd, owner.rewardedAd.getAdUnitId(),
                    owner.rewardedAd.getResponseInfo().getMediationAdapterClassName());
        }
    }
}
