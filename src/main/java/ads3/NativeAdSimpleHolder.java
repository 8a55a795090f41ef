/*
 * Wraps the views of a SimpleAdBinding as a NativeAdHolder for a layout with title, body,
 * call-to-action and icon but no media area. Views are captured once in the constructor. The
 * lifecycle hooks do nothing.
 */
package ads3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import nativead.NativeAdHolder;
import app.ui.binding.SimpleAdBinding;

public final class NativeAdSimpleHolder implements NativeAdHolder {
    public final NativeAdView root;
    public final NativeAdView adView;
    public final TextView titleView;
    public final TextView bodyView;
    public final TextView ctaView;
    public final ImageView iconView;

    public NativeAdSimpleHolder(SimpleAdBinding b) {
        // Both root and adView are NativeAdView instances: root is the binding's top view and
        // adView is its adView field.
        this.root = b.getRoot();
        this.adView = b.adView;
        this.titleView = b.titleTV;
        this.bodyView = b.bodyTV;
        this.ctaView = b.ctaTV;
        this.iconView = b.iconIV;
    }

    @Override
    public final void onAttach() {
        // No-op
    }

    @Override
    public final void onResume() {
        // No-op
    }

    @Override
    public final void onPause() {
        // No-op
    }

    @Override
    public final void onDestroy() {
        // No-op
    }

    @Override
    public final View getRoot() {
        return root;
    }

    @Override
    public final NativeAdView getAdView() {
        return adView;
    }

    @Override
    public final MediaView getMediaView() {
        // Any code that binds media through this holder gets null here and must check for it
        // before using the media view.
        return null; // Simple layout has no media view
    }

    @Override
    public final TextView getTitleView() {
        return titleView;
    }

    @Override
    public final TextView getBodyView() {
        return bodyView;
    }

    @Override
    public final TextView getCtaView() {
        return ctaView;
    }

    @Override
    public final ImageView getIconView() {
        return iconView;
    }
}
