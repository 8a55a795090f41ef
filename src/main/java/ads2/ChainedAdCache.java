/*
 * Joins several caches, looked up by oid through AdManager, into one ordered fallback chain.
 * Loading starts at the first oid that accepts a load, and when a member reports a load error the
 * chain listener loads the next oid, so members are tried in list order until one fills or the
 * last one fails. Cached-ad lookup and showing take the first member in order that yields a
 * result. A single chain listener is attached to the members on the first load or show, relaying
 * member events through this cache's notify methods.
 */
package ads2;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import admodel.Ad;
import ads.NativeAdView2;
import ads.AdEvents;
import adunit.AdItem;

/**
 * 链式缓存，顺序拉取广告，直到填充成功。
 */
public final class ChainedAdCache extends BaseAdCache {
    /**
     * Set by the first attachChainListener call, so members get the chain listener only once.
     */
    public boolean started;
    @NotNull
    public final List<String> oids;
    public final boolean fullscreen;
    public final AdEvents chainListener = new AdEvents() {
        @Override
        public final void onAdLoadError(@NotNull String oid, String errorMsg) {
            // The Activity comes from the last successful load(); without it, or when the failing
            // oid is the last one, the error is passed on. Example with oids [a, b, c]: an error
            // from a loads b, an error from b loads c, and an error from c is reported. An oid not
            // in the list gives index -1 and loads the first member.
            Activity activity = getActivity();
            int index = oids.indexOf(oid);

            if (activity != null && index < oids.size() - 1) {
                String oid2 = oids.get(index + 1);
                AdCache cache = AdManager.getAdCache(oid2);
                // A missing member is skipped silently: no error is reported and no further member
                // is tried.
                if (cache != null) {
                    cache.load(activity);
                }
            }
            else {
                notifyError(errorMsg);
            }
        }

        @Override
        public final void onRewardEarned(@NotNull String oid) {
            notifyImpression();
        }

        @Override
        public final void onAdClosed(@NotNull String oid) {
            notifyLoaded();
        }

        @Override
        public final void onAdLoadStarted(@NotNull String oid) {
            notifyOpened();
        }

        @Override
        public final void onAdLoaded(@NotNull String oid) {
            notifyClosed();
        }

        @Override
        public final void onAdShowed(@NotNull String oid) {
            notifyRewarded();
        }

        @Override
        public final void onAdFailedToShow(@NotNull String oid, String adUnit) {
            notifyEvent(adUnit);
        }
    };

    public final void attachChainListener() {
        if (started) {
            return;
        }

        started = true;
        // Members that AdManager does not return at this point are skipped and, because started is
        // already true, never get the listener later.
        for (String oid : oids) {
            AdEvents listener = chainListener;
            AdCache cache = AdManager.getAdCache(oid);
            if (cache == null) {
                continue;
            }
            cache.addListener(listener);
        }
    }

    @Override
    public final boolean canShow(String adUnit) {
        // When no member is loaded, any member that can show is enough; once some member is
        // loaded, every member must exist and be able to show.
        if (!AdCacheKt.isLoaded(this, (String) null, 1, (Object) null)) {
            for (String s : oids) {
                AdCache cache = AdManager.getAdCache(s);
                if (cache != null && cache.canShow(adUnit)) return true;
            }
            return false;
        } else {
            for (String oid : oids) {
                AdCache cache = AdManager.getAdCache(oid);
                if (cache == null) return false;
                if (!cache.canShow(adUnit)) return false;
            }
            return true;
        }
    }

    @Override
    public final boolean isLoaded(@Nullable String adUnit) {
        for (String oid : oids) {
            AdCache cache = AdManager.getAdCache(oid);
            if (cache != null && cache.isLoaded(adUnit)) return true;
        }
        return false;
    }

    @Override
    public final boolean isLoading(String adUnit) {
        for (String oid : oids) {
            AdCache cache = AdManager.getAdCache(oid);
            if (cache != null && cache.isLoading(adUnit)) return true;
        }
        return false;
    }

    @Override
    public final boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    public final boolean load(@NotNull Activity activity) {
        this.attachChainListener();
        boolean loaded = false;
        for (String it : oids) {
            // Stops at the first oid whose load AdManager accepts; later oids are loaded only
            // through the error fallback in chainListener.
            if (AdManager.load(activity, it)) {
                loaded = true;
                break;
            }
        }

        // The Activity is kept only when a load started, since chainListener needs it to load the
        // next member.
        if (loaded) {
            this.setActivity(activity);
        }

        return loaded;
    }

    @Nullable
    @Override
    public final Ad getCachedAd() {
        // Returns the first non-null cached ad in oid order; members that AdManager does not
        // return count as empty.
        Iterator iterator = oids.iterator();
        Ad ad;
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            String oid = (String) iterator.next();
            AdCache cache = AdManager.getAdCache(oid);
            if (cache == null) ad = null;
            else ad = cache.getCachedAd();
        }
        while (ad == null);

        return ad;
    }

    @Nullable
    @Override
    public final AdItem showAd(@NotNull Activity activity) {
        this.attachChainListener();
        // Tries each oid in order and returns the first shown item, or null when none shows.
        Iterator iterator = oids.iterator();

        AdItem item;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            String oid = (String) iterator.next();
            item = AdManager.showAd(activity, oid);
        } while (item == null);

        return item;
    }

    @Nullable
    @Override
    public final NativeAdView2 showEmbedded(@Nullable ViewGroup viewGroup) {
        this.attachChainListener();
        Iterator iterator = oids.iterator();

        NativeAdView2 view;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            String oid = (String) iterator.next();
            view = AdManager.showEmbedded(viewGroup, oid);
        } while (view == null);

        return view;
    }

    public ChainedAdCache(@NotNull String oid, @NotNull List<String> oids, boolean fullscreen) {
        super(oid);
        this.oids = oids;
        this.fullscreen = fullscreen;
    }
}
