package app.ads3;

import ads.AdLogSwitch;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

/**
 * Reports a paid event of an app open ad to the AdMob paid-event tracker, when one is set.
 */
public final class AppOpenPaidEventListener implements OnPaidEventListener {
    public final AppOpenAdWrapper owner;

    public AppOpenPaidEventListener(AppOpenAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        Function5<String, AdValue, Object, String, String, Unit> tracker = AdLogSwitch.paidEventTracker;
        // With no tracker set, the paid event is dropped.
        if (tracker != null) {
            // The ad unit and adapter class name are read from the ad at the moment the event
            // arrives.
            tracker.invoke(owner.oid, adValue, owner.appOpenAd, owner.appOpenAd.getAdUnitId(),
                    owner.appOpenAd.getResponseInfo().getMediationAdapterClassName());
        }
    }
}
