/*
 * Builds NativeAdSimpleHolder instances for text-only native ads from the native_ad_without_media
 * layout. createHolder inflates the layout and finds the body, call-to-action, icon and title
 * views in that order. It throws a NullPointerException naming the first one that is missing. The
 * lifecycle callbacks are empty.
 */
package ads3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.red.heartbeat.live.R;
import app.ui.binding.SimpleAdBinding;
import nativead.NativeAdFactory;
import nativead.NativeAdHolder;
import viewutil.EventBusPoster;

public final class NativeAdTextFactory implements NativeAdFactory {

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
        View view = EventBusPoster.inflate(parent, R.layout.native_ad_without_media, parent, false);
        // The root must be a NativeAdView. The cast runs before any lookup, so a root of another
        // type throws ClassCastException first.
        NativeAdView adView = (NativeAdView) view;
        // Id of the child being looked up, reported if it is missing.
        int missingId = R.id.bodyTV;
        TextView bodyView = (TextView) ViewBindings.findChildViewById(view, R.id.bodyTV);
        if (bodyView != null) {
            missingId = R.id.ctaTV;
            TextView ctaView = (TextView) ViewBindings.findChildViewById(view, R.id.ctaTV);
            if (ctaView != null) {
                missingId = R.id.iconIV;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.iconIV);
                if (iconView != null) {
                    missingId = R.id.titleTV;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.titleTV);
                    if (titleView != null) {
                        // The same NativeAdView is passed twice, as both the binding's root and
                        // its ad view.
                        SimpleAdBinding binding = new SimpleAdBinding(adView, adView, bodyView, ctaView,
                                iconView, titleView);
                        return new NativeAdSimpleHolder(binding);
                    }
                }
            }
        }
        // missingId still holds the id whose lookup returned null. For example, it is R.id.iconIV
        // when the body and CTA views exist but the icon does not.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }

}
