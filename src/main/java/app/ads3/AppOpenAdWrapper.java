/*
 * Wraps a loaded app-open ad so the shared ad base can show it. On each show it attaches a new
 * full-screen callback that forwards events to the caller's AdCallback and a paid-event listener
 * bound to this wrapper, then displays the ad on the given activity.
 */
package app.ads3;

import adcore.AdBase;

import android.app.Activity;

import ads.AdCallback;

import adunit.AdItem;

import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdWrapper extends AdBase {

    public final AppOpenAd appOpenAd;

    public AppOpenAdWrapper(AppOpenAd appOpenAd, String str, AdItem adItem) {
        super(appOpenAd, str, adItem);
        Intrinsics.checkNotNullParameter(appOpenAd, "appOpenAd");
        Intrinsics.checkNotNullParameter(str, "oid");
        Intrinsics.checkNotNullParameter(adItem, "adUnit");
        this.appOpenAd = appOpenAd;
    }

    @Override
    public final void show(Activity activity, AdCallback adCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Both listeners are replaced on every show call, so only the AdCallback passed to the
        // latest call receives events.
        this.appOpenAd.setFullScreenContentCallback(new AppOpenCallback(adCallback));
        this.appOpenAd.setOnPaidEventListener(new AppOpenPaidEventListener(this));
        this.appOpenAd.show(activity);
    }
}
