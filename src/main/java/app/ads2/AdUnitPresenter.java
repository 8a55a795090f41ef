/*
 * Shows an ad unit either inside a view group or full screen in an activity, and forwards the
 * resulting events to the AdUnitEvents listener, each one tagged with oid and the ad item. For
 * full-screen shows, the unit id goes into the static shownIds set when the ad reports it is
 * showing and leaves it when the ad closes, so every presenter shares that set.
 */
package app.ads2;

import adcore.AdBase;
import ads.NativeAdView2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.collection.ArraySet;

import ads.AdCallback;
import ads.AdUnitEvents;

import adunit.AdItem;

import shower.AdShower;

public final class AdUnitPresenter implements AdShower {

    public final String oid;
    public final AdItem adUnit;
    public final AdUnitEvents adUnitListener;

    public AdUnitPresenter(String str, AdItem adUnit, AdUnitEvents adUnitEvents) {
        this.oid = str;
        this.adUnit = adUnit;
        this.adUnitListener = adUnitEvents;
    }

    @Override
    public final NativeAdView2 showInView(ViewGroup adViewGroup, NativeAdView2 adContainer) {
        // The container is attached first and only then reported as showed; the same container is
        // handed back to the caller.
        adContainer.attachTo(adViewGroup);
        adUnitListener.onAdShowed(oid, adUnit);
        return adContainer;
    }

    @Override
    public final boolean showInActivity(Activity activity, AdBase ad2) {
        // The outcome arrives later through this callback. The method returns true as soon as the
        // show is handed off, so a failure is only seen through onAdFailedToShow.
        ad2.show(activity, new AdCallback() {
            @Override
            public final void onAdClosed() {
                // The id is cleared before the listener is told, so a listener reacting to the
                // close already sees the unit as not shown.
                AdUnitPresenter.tracker.unmarkShown(AdUnitPresenter.this.adUnit.id);
                AdUnitPresenter.this.adUnitListener.onAdClosed(AdUnitPresenter.this.oid, AdUnitPresenter.this.adUnit);
            }

            @Override
            public final void onAdFailedToShow(String str) {
                AdUnitPresenter.this.adUnitListener.onAdFailedToShow(AdUnitPresenter.this.oid, AdUnitPresenter.this.adUnit, str);
            }

            @Override
            public final void onAdLoaded() {
                AdUnitPresenter.this.adUnitListener.onRewardEarned(AdUnitPresenter.this.oid, AdUnitPresenter.this.adUnit);
            }

            @Override
            public final void onAdShowed() {
                AdUnitPresenter.tracker.markShown(AdUnitPresenter.this.adUnit.id);
                AdUnitPresenter.this.adUnitListener.onAdShowed(AdUnitPresenter.this.oid, AdUnitPresenter.this.adUnit);
            }
        });
        return true;
    }

    public static final ShownAdTracker tracker = new ShownAdTracker();
    public static final ArraySet<String> shownIds = new ArraySet<>();

    public static final class ShownAdTracker {
        public final boolean markShown(String str) {
            // ArraySet.add returns false when the id is already present, so marking the same id
            // twice keeps a single entry.
            return shownIds.add(str);
        }

        public final boolean unmarkShown(String str) {
            return shownIds.remove(str);
        }
    }
}
