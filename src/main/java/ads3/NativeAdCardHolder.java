/*
 * Adapts a NativeAdCardBinding to the NativeAdHolder interface by keeping its views in final
 * fields and returning them from the getters. getRoot returns the card root, while the inner
 * NativeAdView container is the ad view. The description text is the body view and the button is
 * the call-to-action. The lifecycle callbacks do nothing, so the holder keeps no state beyond
 * these views.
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
import app.ui.binding.NativeAdCardBinding;
import nativead.NativeAdHolder;

public final class NativeAdCardHolder implements NativeAdHolder {
    public final CardView rootView;
    public final NativeAdView containerView;
    public final MediaView mediaView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView descView;
    public final AppCompatButton buttonView;
    public final AppCompatImageView iconView;

    /**
     * Each view reference is copied out of the binding once, and the fields never change
     * afterwards.
     */
    public NativeAdCardHolder(NativeAdCardBinding binding) {
        CardView root = binding.rootView;
        this.rootView = root;
        NativeAdView container = binding.container;
        this.containerView = container;
        MediaView media = binding.mediaView;
        this.mediaView = media;
        AppCompatTextView title = binding.adTitle;
        this.titleView = title;
        AppCompatTextView desc = binding.adDesc;
        this.descView = desc;
        AppCompatButton button = binding.adButton;
        this.buttonView = button;
        AppCompatImageView icon = binding.adIcon;
        this.iconView = icon;
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final NativeAdView getAdView() {
        return this.containerView;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final TextView getBodyView() {
        return this.descView;
    }

    @Override
    public final ImageView getIconView() {
        return this.iconView;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final MediaView getMediaView() {
        return this.mediaView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @Override
    public final TextView getTitleView() {
        return this.titleView;
    }

    @Override
    public final TextView getCtaView() {
        return this.buttonView;
    }
}
