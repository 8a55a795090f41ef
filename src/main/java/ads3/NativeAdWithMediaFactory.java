/*
 * Builds NativeAdFullHolder instances for native ads with media from the native_ad_with_media
 * layout. createHolder looks up the button, description, icon, title, container, media view and
 * rlAd wrapper in that order. It packs all of them except rlAd into a NativeAdContentBinding. The
 * first absent child stops the search with a NullPointerException naming it. Lifecycle callbacks
 * are empty and the scale type is CENTER_CROP.
 */
package ads3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.red.heartbeat.live.R;
import app.ui.binding.NativeAdContentBinding;
import nativead.NativeAdFactory;
import nativead.NativeAdHolder;
import viewutil.EventBusPoster;

public final class NativeAdWithMediaFactory implements NativeAdFactory {

    @Override
    public final void onAttach() {

    }

    @Override
    public final void onBind() {

    }

    @Override
    public final void onUnbind() {

    }

    @Override
    public final void onDetach() {

    }

    @Override
    public final void onRecycle() {

    }

    @Override
    public final NativeAdHolder createHolder(ViewGroup parent) {
        View view = EventBusPoster.inflate(parent, R.layout.native_ad_with_media, parent, false);
        // Id of the child being looked up, reported if it is missing.
        int missingId = R.id.ad_button;
        AppCompatButton adButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.ad_button);
        // Each nested check runs only after the previous child was found. For example, if button,
        // description, icon and title are present but the container is not, the chain stops at the
        // container check and the message names R.id.container.
        if (adButton != null) {
            missingId = R.id.ad_desc;
            AppCompatTextView adDesc = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.ad_desc);
            if (adDesc != null) {
                missingId = R.id.ad_icon;
                AppCompatImageView adIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ad_icon);
                if (adIcon != null) {
                    // The inflated root needs no lookup, but it must be a CardView or this cast
                    // throws ClassCastException.
                    CardView rootView = (CardView) view;
                    missingId = R.id.ad_title;
                    AppCompatTextView adTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.ad_title);
                    if (adTitle != null) {
                        missingId = R.id.container;
                        NativeAdView container = (NativeAdView) ViewBindings.findChildViewById(view, R.id.container);
                        if (container != null) {
                            missingId = R.id.media_view;
                            MediaView mediaView = (MediaView) ViewBindings.findChildViewById(view, R.id.media_view);
                            if (mediaView != null) {
                                missingId = R.id.rlAd;
                                // rlAd must exist, but it is dropped after this check.
                                if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlAd) != null) {
                                    NativeAdContentBinding binding = new NativeAdContentBinding(rootView, adButton,
                                            adDesc, adIcon, adTitle, container, mediaView);
                                    return new NativeAdFullHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; the resource name, not the raw integer, goes into the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }

}
