package androidx.camera.core;

import com.facebook.appevents.k_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.ads3.AppOpenAdWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;

/**
 * Reports a paid event of an app open ad to the AdMob paid-event tracker, when one is set.
 */
public final class e0_2 implements OnPaidEventListener {
    public final AppOpenAdWrapper owner;

    public e0_2(AppOpenAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        Function5<String, AdValue, Object, String, String, Unit> tracker = k_2.e_3;
        if (tracker != null) {
            tracker.invoke(owner.oid, adValue, owner.appOpenAd, owner.appOpenAd.getAdUnitId(),
                    owner.appOpenAd.getResponseInfo().getMediationAdapterClassName());
        }
    }
}
