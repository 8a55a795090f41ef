/*
 * Shared base for ad caches that keeps the oid, a weak reference to the last Activity, and a list
 * of weakly held AdEvents listeners. Each notify method fans one event out to a pruned snapshot of
 * live listeners, and notifyClosed and notifyError then call the overridable onAdClosed and
 * onAdFailed hooks. Subclasses pull a typed ad from getCachedAd through getFullscreenAd or
 * getEmbeddedAd, then use createShower to find a loader that can show it; each of these three
 * reports failure through notifyEvent and returns null.
 */
package ads2;

import android.app.Activity;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import adapter.AdShowerAdapter;
import admodel.Ad;
import adcore.AdBase;
import ads.NativeAdView2;
import ads.AdEventLogger;
import ads.AdEvents;
import ads.AdUnitEvents;
import adunit.AdItem;
import loader.AdLoader;
import loader.AdLoaderRegistry;
import kotlin.jvm.internal.Intrinsics;
import shower.AdShower;
import kotlin.collections.CollectionsKt;

/**
 * 基础实现
 * - 通知监听
 * - show 展示
 */
public abstract class BaseAdCache implements AdCache {
    public final String oid;
    /**
     * Null until setActivity is called, and again after clear; held weakly so the cache does not
     * keep a finished Activity reachable.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Weak references, so a listener can be garbage collected without being removed; cleared
     * entries are pruned on each notify by copyAliveListeners.
     */
    public final ArrayList<WeakReference<AdEvents>> listeners = new ArrayList<>();

    public BaseAdCache(String oid) {
        this.oid = oid;

        //log listener
        addListener(AdEventLogger.instance);
    }

    @NonNull
    @Override
    public final String getOid() {
        return oid;
    }


    @Override
    @CallSuper
    public void clear() {
        // Drops every listener, including the logger added in the constructor, and forgets the
        // Activity, so getActivity returns null afterwards.
        listeners.clear();
        activityRef = null;
    }



    // Listeners Util

    public void onAdClosed() {}

    public void onAdFailed() {}

    public final void notifyLoaded() {
        for (AdEvents it : copyAliveListeners(listeners)) {
            it.onAdClosed(oid);
        }
    }

    public final void notifyClosed() {
        for (AdEvents it : copyAliveListeners(listeners)) {
            it.onAdLoaded(oid);
        }

        onAdClosed();
    }

    public final void notifyImpression() {
        for (AdEvents it : copyAliveListeners(listeners)) {
            it.onRewardEarned(oid);
        }
    }


    public final void notifyError(@NotNull String errorMsg) {
        for (AdEvents it : copyAliveListeners(listeners)) {
               it.onAdLoadError(oid, errorMsg);
        }

        onAdFailed();
    }

    /**
     * The argument is passed on as the adUnit of onAdFailedToShow; in this class it carries
     * failure messages such as "no cache".
     */
    public final void notifyEvent(String adUnit) {
        for (AdEvents it : copyAliveListeners(listeners)) {
               it.onAdFailedToShow(oid, adUnit);
        }
    }

    public final void notifyOpened() {
        for (AdEvents it : copyAliveListeners(listeners)) {
            it.onAdLoadStarted(oid);
        }
    }

    public final void notifyRewarded() {
        for (AdEvents it : copyAliveListeners(listeners)) {
            it.onAdShowed(oid);
        }
    }


    // Components

    public final Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public final void setActivity(@NotNull Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }


    /**
     * Prunes cleared references from the given list in place, then returns a new list of strong
     * references. Notify methods loop over this copy, so a callback that adds or removes listeners
     * does not change the loop, and each listener stays reachable while it is called.
     */
    public final List<AdEvents> copyAliveListeners(ArrayList<WeakReference<AdEvents>> listeners) {
        CollectionsKt.removeAll(listeners, ClearedListenerFilter.INSTANCE);

        ArrayList<AdEvents> list = new ArrayList<>();
        for (WeakReference<AdEvents> it : listeners) {
            AdEvents ev = it.get();
            if(ev != null) {
                list.add(ev);
            }
        }
        return list;
    }


     @Override
     public final void removeListener(AdEvents listener) {
        CollectionsKt.removeAll(listeners, new ListenerMatcher(listener));
    }

    @Override
    public final void addListener(@NotNull AdEvents listener) {
        // add only if no reference to the same listener is registered yet
        boolean absent = true;
        // Compares referents with null-safe equality, so registering the same listener twice keeps
        // a single entry.
        for (WeakReference<AdEvents> it : listeners) {
            if (Intrinsics.areEqual(it.get(), listener)) {
                absent = false;
                break;
            }
        }
        if(absent) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    @Override
    public final void clearListeners() {
        this.listeners.clear();
    }


    // Ad Creator

    @Nullable
    public final AdShower createShower(String originOid, AdItem adItem, AdUnitEvents listener) {
        AdShower shower = null;
        // The first loader whose name equals the item's network and returns a non-null shower
        // wins; a matching loader that returns null lets the search go on. A found shower is
        // always wrapped in AdShowerAdapter, which subclasses rely on when casting.
        for (AdLoader loader : AdLoaderRegistry.loaders) {
            if (Intrinsics.areEqual(loader.getName(), adItem.network)) {
                AdShower created = loader.createShower(originOid, adItem, listener);
                if (created != null) {
                    shower = new AdShowerAdapter(created);
                    break;
                }
            }
        }
        if (shower == null) {
            notifyEvent("AdShower not available");
        }
        return shower;
    }

    @Nullable
    public final AdBase getFullscreenAd() {
        // Reports "no cache" when empty; an ad that is not an AdBase is reported and refused
        // instead of being cast.
        Ad ad = getCachedAd();
        if (ad == null) {
            notifyEvent("no cache");
        }
        if (ad == null) {
            return null;
        }
        if (!(ad instanceof AdBase)) {
            notifyEvent("non-fullscreen ads cannot be shown as fullscreen");
            return null;
        }

        return (AdBase) ad;
    }

    @Nullable
    public final NativeAdView2 getEmbeddedAd() {
        Ad ad = getCachedAd();
        if (ad == null) {
            notifyEvent("no cache");
        }
        if (ad == null) {
            return null;
        }
        if (!(ad instanceof NativeAdView2)) {
            notifyEvent(isFullscreen() ? "fullscreen ads cannot be shown in a viewGroup" : "non-fullscreen ads should be wrapped in EmbeddedAd");
            return null;
        }

        return (NativeAdView2) ad;
    }
}
