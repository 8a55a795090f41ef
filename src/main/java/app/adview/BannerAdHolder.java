/*
 * Wraps an AppLovin MaxAdView so the shared native-ad base can place it and destroy it. attachTo
 * moves the ad view out of any earlier parent, clears the target container and installs a revenue
 * listener. It then sizes the view by the ad item's type, shows it and starts auto-refresh, while
 * destroyAd releases the SDK view.
 */
package app.adview;

import ads.NativeAdView2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import adunit.AdItem;

import app.callbacks.ResultHandler;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

public final class BannerAdHolder extends NativeAdView2 {
    public final MaxAdView adView;

    public BannerAdHolder(@NonNull MaxAdView adView, @NonNull String oid, @NonNull AdItem item) {
        super(oid, item);
        this.adView = adView;
    }

    @Override
    public final void destroyAd() {
        adView.destroy();
    }

    @Override
    public final void attachTo(@NonNull ViewGroup parent) {
        parent.removeAllViews();

        ViewParent adParent = adView.getParent();
        // An Android view can have only one parent, so addView below would throw
        // IllegalStateException if the ad view were still attached elsewhere.
        if (adParent != null&&adParent instanceof ViewGroup) {
            ((ViewGroup)adParent).removeView(adView);
        }
        adView.setRevenueListener(new ResultHandler(this,5));

        parent.setVisibility(View.VISIBLE);
        int width;
        int height;
        // target 7 gets a 300x250 rectangle, everything else a full-width 50dp banner
        if (item.type == 7) {
            // dpToPx scales by screen density, so 300dp on a density of 2.0 gives 600 pixels.
            width = AppLovinSdkUtils.dpToPx(parent.getContext(), 300);
            height = AppLovinSdkUtils.dpToPx(parent.getContext(), 250);
        } else {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = AppLovinSdkUtils.dpToPx(parent.getContext(), 50);
        }
        ViewGroup.LayoutParams adParams = new ViewGroup.LayoutParams(width, height);
        adView.setLayoutParams(adParams);
        parent.addView(adView);
        adView.setVisibility(View.VISIBLE);
        // Refresh starts last, once the view is inside the container and visible.
        adView.startAutoRefresh();
    }

}
