/*
 * Wraps the views of one inflated NativeAdContentBinding as a NativeAdHolder, so ad-binding code
 * can reach the title, body, call-to-action, icon and media views through one interface. Views are
 * captured once in the constructor and never reassigned, so a holder always refers to the views of
 * the binding it was built from. The lifecycle hooks do nothing, so attaching, pausing or
 * destroying the holder releases nothing.
 */
package ads3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import nativead.NativeAdHolder;
import app.ui.binding.NativeAdContentBinding;

public final class NativeAdFullHolder implements NativeAdHolder {
    public final CardView root;
    public final NativeAdView adView;
    public final MediaView mediaView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView bodyView;
    public final AppCompatButton ctaView;
    public final AppCompatImageView iconView;

    /**
     * Maps the binding's fields to the interface names: adTitle becomes the title, adDesc the body
     * and adButton the call-to-action. The CardView root is stored apart from the NativeAdView
     * container, so getRoot and getAdView return different views.
     */
    public NativeAdFullHolder(NativeAdContentBinding b) {
        this.root = b.rootView;
        this.adView = b.container;
        this.mediaView = b.mediaView;
        this.titleView = b.adTitle;
        this.bodyView = b.adDesc;
        this.ctaView = b.adButton;
        this.iconView = b.adIcon;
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
        return mediaView;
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
