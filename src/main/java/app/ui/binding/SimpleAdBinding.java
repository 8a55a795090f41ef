/*
 * Stores a native ad layout's views as passed in. getRoot declares NativeAdView as its return
 * type, narrowing ViewBinding's View, so callers get the ad view without a cast.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * View binding for the text-only native ad (native_ad_without_media): title, body, icon and button.
 */
public final class SimpleAdBinding implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;
    /**
     * adView is stored separately from rootView. Nothing here requires the two to be the same view
     * or different views.
     */
    @NonNull
    public final NativeAdView adView;
    @NonNull
    public final TextView bodyTV;
    @NonNull
    public final TextView ctaTV;
    @NonNull
    public final ImageView iconIV;
    @NonNull
    public final TextView titleTV;

    public SimpleAdBinding(@NonNull NativeAdView rootView, @NonNull NativeAdView adView, @NonNull TextView bodyTV,
                           @NonNull TextView ctaTV, @NonNull ImageView iconIV, @NonNull TextView titleTV) {
        this.rootView = rootView;
        this.adView = adView;
        this.bodyTV = bodyTV;
        this.ctaTV = ctaTV;
        this.iconIV = iconIV;
        this.titleTV = titleTV;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }
}
