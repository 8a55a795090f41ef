/*
 * Extends BaseAdCache with a sequential waterfall. load starts loadNext, which takes the unit at
 * index tried.size() and asks the loader registered for its network. Each failure records the unit
 * and, after the strategy's delay, tries the next one, until a unit fills or the units or the
 * strategy run out. Loaded ads go into cached, and showAd or showEmbedded takes one out and hands
 * it to a shower built for its unit. The loading flag keeps two rounds from running at once.
 */
package ads2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import adapter.AdShowerAdapter;
import adcore.AdBase;
import admodel.Ad;
import adresult.AdLoadResult;
import ads.AdUnitEvents;
import ads.NativeAdView2;
import adunit.AdItem;
import ea.LoadStrategy;
import loader.AdLoader;
import loader.AdLoaderRegistry;

/**
 * A named slot: loads its units in order through their networks until one fills, keeps up to max
 * ads and, when preload is set, loads again after one is shown.
 */
public final class AdSlot extends BaseAdCache {
    /**
     * This is a main-looper handler shared by all slots, so delayed retries run on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public final List<AdItem> items = new ArrayList<>();
    public final boolean preload;
    public final int max;
    public final LoadStrategy strategy;
    public final boolean fullscreen;
    public final ArrayList<Ad> cached = new ArrayList<>();
    /**
     * Holds the units that failed in the current round; its size is also the index of the next
     * unit to try.
     */
    public final ArrayList<AdItem> tried = new ArrayList<>();
    public boolean loading;

    public final AdUnitEvents listener = new AdUnitEvents() {
        @Override
        public void onAdLoadStarted(String oid, AdItem adUnit) {
            AdUnitEvents.DefaultImpls.onAdLoadStarted(oid, adUnit);
        }

        @Override
        public void onAdLoadError(String oid, AdItem adUnit, String errorMsg) {
            AdUnitEvents.DefaultImpls.onAdLoadError(oid, adUnit, errorMsg);
            tried.add(adUnit);
            // Ends the round when every unit has failed or the strategy gives up. For example,
            // with 3 units the third failure makes tried.size() 3 and stops.
            if (tried.size() >= items.size() || strategy.shouldStopLoading(adUnit, tried)) {
                loading = false;
                notifyError(errorMsg);
                return;
            }
            // The next unit is tried later through the handler, not inside this callback.
            handler.postDelayed(() -> loadNext(), strategy.getDelay());
        }

        @Override
        public void onAdLoaded(AdLoadResult result) {
            AdUnitEvents.DefaultImpls.onAdLoaded(result);
            // Clearing loading lets a later load call start a new round.
            loading = false;
            cached.add(result.ad);
            notifyClosed();
        }

        @Override
        public void onAdShowed(String oid, AdItem adUnit) {
            AdUnitEvents.DefaultImpls.onAdShowed(oid, adUnit);
            notifyRewarded();
            // With preload, the slot refills as soon as an ad is shown, using the last activity it
            // was given.
            if (preload && getActivity() != null) {
                load(getActivity());
            }
        }

        @Override
        public void onAdClosed(String oid, AdItem adUnit) {
            AdUnitEvents.DefaultImpls.onAdClosed(oid, adUnit);
            notifyLoaded();
        }

        @Override
        public void onRewardEarned(String oid, AdItem adUnit) {
            AdUnitEvents.DefaultImpls.onRewardEarned(oid, adUnit);
            notifyImpression();
        }

        @Override
        public void onAdFailedToShow(String oid, AdItem adUnit, String errorMsg) {
            AdUnitEvents.DefaultImpls.onAdFailedToShow(oid, adUnit, errorMsg);
            notifyEvent(errorMsg);
        }
    };

    /**
     * Groups are tried one after the other; exclusive is accepted from the config but not used.
     */
    public AdSlot(String oid, List<List<AdItem>> groups, boolean preload, int max, LoadStrategy strategy,
                  boolean fullscreen, boolean exclusive) {
        super(oid);
        // Flattens the groups in order, so all of the first group's units come before the second
        // group's.
        for (List<AdItem> group : groups) {
            items.addAll(group);
        }
        this.preload = preload;
        this.max = max;
        this.strategy = strategy;
        this.fullscreen = fullscreen;
    }

    @Override
    public boolean canShow(String adUnit) {
        return isLoaded(adUnit);
    }

    @Override
    public boolean isLoaded(String adUnit) {
        for (Ad ad : cached) {
            // A null unit id matches any cached ad.
            if (adUnit == null || adUnit.equals(ad.item.id)) {
                return true;
            }
        }
        return false;
    }

    /** True while a load runs; the ad unit does not narrow it. */
    @Override
    public boolean isLoading(String adUnit) {
        return loading;
    }

    @Override
    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * True when an ad is cached or a load is under way or was started now.
     */
    @Override
    public boolean load(Activity activity) {
        setActivity(activity);
        // Returns true without loading when a round is already running or the cache is full. For
        // example, with max 1 and one ad cached nothing new is requested.
        if (loading || cached.size() >= max) {
            return true;
        }
        loading = true;
        // Resets the round so loadNext starts again from the first unit.
        tried.clear();
        notifyOpened();
        loadNext();
        return true;
    }

    public void loadNext() {
        Activity activity = getActivity();
        AdItem item = items.get(tried.size());
        AdLoader loader = AdLoaderRegistry.find(item.network);
        // A missing activity or loader, or a loader whose load returns false, is reported as a
        // load error so the waterfall moves to the next unit.
        if (activity == null || loader == null || !loader.load(activity, oid, item, listener)) {
            listener.onAdLoadError(oid, item, "no loader for " + item);
        }
    }

    @Override
    public void clear() {
        super.clear();
        cached.clear();
        // Also resets loading, so a load after clear starts a new round.
        loading = false;
    }

    @Override
    public Ad getCachedAd() {
        return cached.isEmpty() ? null : cached.get(0);
    }

    @Override
    public AdItem showAd(Activity activity) {
        AdBase ad = getFullscreenAd();
        AdShowerAdapter shower = ad == null ? null : (AdShowerAdapter) createShower(oid, ad.item, listener);
        // With no ad to show, or no shower, this returns null before the cache is touched.
        if (shower == null) {
            return null;
        }
        // The ad leaves the cache before it is shown, so getCachedAd and isLoaded no longer see
        // it.
        cached.remove(ad);
        // Stores the activity so that onAdShowed can preload with it.
        setActivity(activity);
        shower.showFullscreen(activity, ad);
        return ad.item;
    }

    @Override
    public NativeAdView2 showEmbedded(ViewGroup viewGroup) {
        NativeAdView2 ad = getEmbeddedAd();
        AdShowerAdapter shower = ad == null ? null : (AdShowerAdapter) createShower(oid, ad.item, listener);
        if (shower == null) {
            return null;
        }
        // The ad leaves the cache here too, before it is attached to the view group.
        cached.remove(ad);
        return shower.showEmbedded(viewGroup, ad);
    }
}
