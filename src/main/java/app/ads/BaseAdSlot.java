/*
 * Base for ad slots that passes each step of a slot's life to the listener given at construction:
 * load started, error and loaded. The first two are tagged with this slot's oid and ad unit.
 */
package app.ads;

import android.app.Activity;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import adresult.AdLoadResult;
import adunit.AdItem;
import ads.AdUnitEvents;

public abstract class BaseAdSlot implements AdSlot {

    public final String oid;
    public final AdItem adUnit;
    public final AdUnitEvents adUnitListener;

    public BaseAdSlot(@NonNull String oid, @NonNull AdItem adUnit, @NonNull AdUnitEvents adUnitListener) {
        this.oid = oid;
        this.adUnit = adUnit;
        this.adUnitListener = adUnitListener;
    }

    @Override
    @CallSuper
    public void show(@NonNull Activity activity) {
        // A subclass that overrides show must call super, or onAdLoadStarted is never reported for
        // this slot.
        this.adUnitListener.onAdLoadStarted(oid, adUnit);
    }

    @CallSuper
    public void onError(@NonNull String errorMsg) {
        adUnitListener.onAdLoadError(oid, adUnit, errorMsg);
    }

    @Override
    public final String getOid() {
        return this.oid;
    }

    @Override
    public final AdItem getAdUnit() {
        return this.adUnit;
    }

    @CallSuper
    public void onAdLoaded(AdLoadResult loadedAd) {
        // The loaded result goes to the listener as it is, without this slot's oid or ad unit.
        adUnitListener.onAdLoaded(loadedAd);
    }
}
