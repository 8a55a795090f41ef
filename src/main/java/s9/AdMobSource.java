/*
 * Loads AdMob ads for the ad loader. load reports the start to the listener, then, by the item's
 * type, starts a rewarded or app open load with an empty request. The Callback subclass for that
 * type wraps the loaded ad in the matching wrapper and hands it to the listener in an
 * AdLoadResult, or passes the error message on failure. Showing goes through AdUnitPresenter.
 */
package s9;

import android.app.Activity;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import adcore.AdBase;
import adresult.AdLoadResult;
import ads.AdUnitEvents;
import ads.rewarded.RewardedAdWrapper;
import adunit.AdItem;
import app.ads2.AdUnitPresenter;
import app.ads3.AppOpenAdWrapper;
import loader.AdLoader;
import r3.AdMobSourceRegistry;
import shower.AdShower;

/**
 * AdMob: loads rewarded (type 1) and app open (2) units.
 */
public final class AdMobSource implements AdLoader {
    public final AdMobSourceRegistry registry;

    public AdMobSource(AdMobSourceRegistry registry) {
        this.registry = registry;
    }

    @Override
    public String getName() {
        return "AdMob";
    }

    @Override
    public boolean load(Activity activity, String oid, AdItem item, AdUnitEvents listener) {
        AdRequest request = new AdRequest.Builder().build();
        // The start is reported before the type check, so an unsupported type still signals a
        // start, but then gets false and no loaded or error event.
        listener.onAdLoadStarted(oid, item);
        if (item.type == 1) {
            RewardedAd.load(activity, item.id, request, new Callback<RewardedAd>(oid, item, listener) {
                AdBase wrap(RewardedAd ad) { return new RewardedAdWrapper(ad, oid, item); }
            });
        } else if (item.type == 2) {
            AppOpenAd.load(activity, item.id, request, new Callback<AppOpenAd>(oid, item, listener) {
                AdBase wrap(AppOpenAd ad) { return new AppOpenAdWrapper(ad, oid, item); }
            });
        } else {
            // false tells the caller that nothing was requested.
            return false;
        }
        return true;
    }

    @Override
    public AdShower createShower(String oid, AdItem item, AdUnitEvents listener) {
        return new AdUnitPresenter(oid, item, listener);
    }

    /**
     * Holds the identifiers of one load so the network's callback can report them; each ad type
     * supplies only wrap.
     */
    abstract static class Callback<T> extends AdLoadCallback<T> {
        final String oid;
        final AdItem item;
        final AdUnitEvents listener;

        Callback(String oid, AdItem item, AdUnitEvents listener) {
            this.oid = oid;
            this.item = item;
            this.listener = listener;
        }

        abstract AdBase wrap(T ad);

        @Override
        public void onAdLoaded(T ad) {
            listener.onAdLoaded(new AdLoadResult(oid, item, wrap(ad)));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            listener.onAdLoadError(oid, item, error.getMessage());
        }
    }
}
