/*
 * Implements the ad loader contract for AppLovin MAX. load picks the MAX object by the item's type
 * and wraps it in the app's Ad type. It attaches a Result listener that reports success or failure
 * back to the caller's AdUnitEvents. The caller is told the load started before loadAd runs, and
 * showing is handed to a separate AdUnitPresenter.
 */
package fa;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import adlisteners.AdListener;
import admodel.Ad;
import adresult.AdLoadResult;
import ads.AdUnitEvents;
import ads.interstitial.MaxInterstitialWrapper;
import adunit.AdItem;
import app.adview.BannerAdHolder;
import app.ads2.AdUnitPresenter;
import b7.HighSourceRegistry;
import loader.AdLoader;
import shower.AdShower;

/**
 * AppLovin MAX: loads interstitial (type 0) and banner rectangle (7) units.
 */
public final class HighSource implements AdLoader {
    public final HighSourceRegistry registry;

    public HighSource(HighSourceRegistry registry) {
        this.registry = registry;
    }

    @Override
    public String getName() {
        return "MAX";
    }

    /**
     * Returns false without calling the listener for any type other than 0 or 7, so the caller
     * knows no load began.
     */
    @Override
    public boolean load(Activity activity, String oid, AdItem item, AdUnitEvents listener) {
        Ad ad;
        if (item.type == 0) {
            MaxInterstitialAd interstitial = new MaxInterstitialAd(item.id, activity);
            ad = new MaxInterstitialWrapper(interstitial, oid, item);
            // The listener is set before loadAd so that it receives this load's callbacks.
            interstitial.setListener(new Result(oid, item, ad, listener));
            listener.onAdLoadStarted(oid, item);
            interstitial.loadAd();
        } else if (item.type == 7) {
            MaxAdView view = new MaxAdView(item.id, activity);
            ad = new BannerAdHolder(view, oid, item);
            view.setListener(new Result(oid, item, ad, listener));
            listener.onAdLoadStarted(oid, item);
            view.loadAd();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public AdShower createShower(String oid, AdItem item, AdUnitEvents listener) {
        return new AdUnitPresenter(oid, item, listener);
    }

    /**
     * Bridges MAX load callbacks to AdUnitEvents, carrying the oid, item and wrapped ad so each
     * result can be matched to its request.
     */
    static final class Result extends AdListener {
        final String oid;
        final AdItem item;
        final Ad ad;
        final AdUnitEvents listener;

        Result(String oid, AdItem item, Ad ad, AdUnitEvents listener) {
            this.oid = oid;
            this.item = item;
            this.ad = ad;
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
            listener.onAdLoaded(new AdLoadResult(oid, item, ad));
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            listener.onAdLoadError(oid, item, error.getMessage());
        }
    }
}
