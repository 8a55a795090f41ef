/*
 * Presents another AdCache under its own oid: state queries and load go to the delegate, while
 * showing is done here with a shower from createShower and a show listener owned by this cache. A
 * listener registered on the delegate in the constructor relays only its load error, load-start
 * and loaded events. Show events arrive on showListener instead, which notifies this cache's
 * listeners, and a show or close triggers refill, which loads the delegate again with the
 * remembered Activity.
 */
package ads2;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import ads.AdLogSwitch;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import adapter.AdShowerAdapter;
import adresult.AdLoadResult;
import admodel.Ad;
import adcore.AdBase;
import ads.NativeAdView2;
import ads.AdEvents;
import ads.AdUnitEvents;
import adunit.AdItem;
import shower.AdShower;

/**
 * 单次缓存，当做一份缓存，单次可消耗，展示或关闭后刷新。
 */
public final class DelegatingAdCache extends BaseAdCache {
    public final AdCache delegate;
    public final boolean fullscreen;
    /**
     * Passed to every shower this cache creates, so callbacks for ads shown through this cache
     * come to this object.
     */
    public final AdUnitEvents showListener;

    public DelegatingAdCache(@NotNull String oid, @NotNull AdCache delegate, boolean fullscreen) {
        super(oid);
        this.delegate = delegate;
        this.fullscreen = fullscreen;

        // Only load-side events are relayed; the show callbacks stay empty because show events
        // come through showListener.
        AdEvents delegateListener = new AdEvents() {
            @Override
            public final void onAdLoadError(@NotNull String oid, String errorMsg) {
                DelegatingAdCache.this.notifyError(errorMsg);
            }

            @Override
            public final void onRewardEarned(@NotNull String oid) {
            }

            @Override
            public final void onAdClosed(@NotNull String oid) {
            }

            @Override
            public final void onAdLoadStarted(@NotNull String oid) {
                DelegatingAdCache.this.notifyOpened();
            }

            @Override
            public final void onAdLoaded(@NotNull String oid) {
                DelegatingAdCache.this.notifyClosed();
            }

            @Override
            public final void onAdShowed(@NotNull String oid) {
            }

            @Override
            public final void onAdFailedToShow(@NotNull String oid, String adUnit) {
            }
        };

        this.showListener = new AdUnitEvents() {
            @Override
            @CallSuper
            public final void onAdLoadError(String oid, AdItem adUnit, String message) {
                // Each callback first runs the interface's default implementation, then forwards
                // to this cache where needed.
                AdUnitEvents.DefaultImpls.onAdLoadError(oid, adUnit, message);
            }

            @Override
            public final void onRewardEarned(@NotNull String oid, @NotNull AdItem adUnit) {
                AdUnitEvents.DefaultImpls.onRewardEarned(oid, adUnit);
                DelegatingAdCache.this.notifyImpression();
            }

            @Override
            public final void onAdClosed(@NotNull String oid, @NotNull AdItem adUnit) {
                AdUnitEvents.DefaultImpls.onAdClosed(oid, adUnit);
                DelegatingAdCache.this.notifyLoaded();
                // Refill runs both after the ad shows and after it closes, each time only if an
                // Activity is still held.
                DelegatingAdCache.refill(DelegatingAdCache.this);   // Auto Refill
            }

            @Override
            public final void onAdShowed(@NotNull String oid, @NotNull AdItem adUnit) {
                AdUnitEvents.DefaultImpls.onAdShowed(oid, adUnit);
                DelegatingAdCache.this.notifyRewarded();
                DelegatingAdCache.refill(DelegatingAdCache.this);   // Auto Refill
            }

            @Override
            public final void onAdFailedToShow(@NotNull String oid, @NotNull AdItem adUnit, String message) {
                AdUnitEvents.DefaultImpls.onAdFailedToShow(oid, adUnit, message);
                // The show failure message is forwarded as the adUnit argument of notifyEvent.
                DelegatingAdCache.this.notifyEvent(message);
            }

            @Override
            @CallSuper
            public final void onAdLoaded(AdLoadResult result) {
                AdUnitEvents.DefaultImpls.onAdLoaded(result);
            }

            @Override
            @CallSuper
            public final void onAdLoadStarted(String oid, AdItem adUnit) {
                AdUnitEvents.DefaultImpls.onAdLoadStarted(oid, adUnit);
            }
        };
        delegate.addListener(delegateListener);
    }

    @Override
    public final boolean canShow(@Nullable String adUnit) {
        return delegate.canShow(adUnit);
    }

    @Override
    public final boolean isLoaded(String adUnit) {
        return delegate.isLoaded(adUnit);
    }

    @Override
    public final boolean isLoading(String adUnit) {
        return delegate.isLoading(adUnit);
    }

    @Override
    public final boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    public final boolean load(@NotNull Activity activity) {
        if (AdLogSwitch.enabled) {
            // Loading goes straight to the delegate, so load never stores an Activity; within this
            // class only showAd stores one.
            Log.d(AdLogSwitch.tag, "" + oid + " load delegating to " + delegate.getOid());
        }

        return delegate.load(activity);
    }

    @Nullable
    @Override
    public final Ad getCachedAd() {
        Ad it = delegate.getCachedAd();
        if (it == null) {
            return null;
        } else {
            // Sets this cache's oid on the returned ad before handing it out.
            it.setOid(oid);
            return it;
        }
    }

    @Nullable
    @Override
    public final AdItem showAd(@NotNull Activity activity) {
        AdBase ad = this.getFullscreenAd();
        if (ad == null) {
            return null;
        }
        // The shower is created under this cache's oid with showListener, so its events reach this
        // cache.
        AdShower shower = createShower(oid, ad.item, showListener);
        if (shower == null) {
            return null;
        }
        // Stored before showing so that refill can reload after the show and close callbacks.
        setActivity(activity);
        if (AdLogSwitch.enabled) {
            Log.d(AdLogSwitch.tag, "" + oid + " show ad from " + delegate.getOid());
        }
        ((AdShowerAdapter) shower).showFullscreen(activity, ad);
        return ad.item;
    }

    @Nullable
    @Override
    public final NativeAdView2 showEmbedded(@Nullable ViewGroup viewGroup) {
        NativeAdView2 embeddedAd = getEmbeddedAd();
        if (embeddedAd == null) {
            return null;
        }
        AdShower shower = createShower(oid, embeddedAd.item, showListener);
        if (shower == null) {
            return null;
        }
        if (AdLogSwitch.enabled) {
            Log.d(AdLogSwitch.tag, "" + oid + " show ad from " + delegate.getOid());
        }
        // The cast holds because createShower only returns AdShowerAdapter instances. This path
        // stores no Activity, so refill after an embedded show depends on an Activity set earlier
        // by showAd.
        return ((AdShowerAdapter) shower).showEmbedded(viewGroup, embeddedAd);
    }


    /**
     * Reloads through load(), that is through the delegate, only while a held Activity is still
     * alive; otherwise it does nothing.
     */
    public static void refill(DelegatingAdCache delegatingAdCache) {
        Activity activity = delegatingAdCache.getActivity();
        if (activity != null) {
            if (AdLogSwitch.enabled) Log.d(AdLogSwitch.tag, "" + delegatingAdCache.oid + " --- refill scene ---");
            delegatingAdCache.load(activity);
        }
    }
}
