/*
 * Shows a compact install dialog with no theme list and no bottom-sheet handling. bindContent
 * reads the same argument keys that PromotionBottomSheetFragment's Companion writes and fills the
 * name, description and two images. It also wires the call-to-action to
 * InstallButtonClickListener, embeds a native banner ad and keeps the returned ad view.
 * onDestroyView destroys that ad view before logging the close event, and onResume logs a show
 * event with the same tracking extras.
 */
package app.install.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.NativeAdView2;

import rentelix.ClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.red.heartbeat.live.R;

import kotlin.text.StringsKt;

import dialog.BaseDialogFragment;

import tracking.AnalyticsFactory;

import ads2.AdCache;
import ads2.AdManager;

import analytics.AnalyticsLogger;

import app.ui.binding.SmallInstallDialogBinding;

import tracking.Analytics;

public final class SmallInstallDialogFragment extends BaseDialogFragment {

    /**
     * The view returned by showEmbedded, or null when no ad cache exists. onDestroyView destroys
     * it.
     */
    public NativeAdView2 adView;

    public String packageName;

    public String source;

    public static final Companion Companion = new Companion();

    /**
     * Has no members; nothing here builds this dialog's arguments.
     */
    public static final class Companion {
    }

    @Override
    public final void bindContent() {
        Bundle arguments = this.getArguments();
        // Without arguments nothing is bound and adView stays null, so onDestroyView has nothing
        // to destroy.
        if (arguments == null) {
            return;
        }
        // A missing key reads as null, and trackingParams then leaves out the matching extra.
        this.packageName = arguments.getString("packageName", null);
        this.source = arguments.getString("source", null);

        ((SmallInstallDialogBinding) binding).nameTV.setText(arguments.getString("name"));
        ((SmallInstallDialogBinding) binding).descTV.setText(arguments.getString("desc"));
        ((RequestBuilder<Drawable>) Glide.with(this).load(arguments.getString("promotion_url")).placeholder(R.drawable.promotion_theme_placeholder)).into(((SmallInstallDialogBinding) binding).promotionIV);
        ((RequestBuilder<Drawable>) Glide.with(this).load(arguments.getString("icon_url")).placeholder(R.drawable.ic_theme_placeholder)).into(((SmallInstallDialogBinding) binding).iconIV);

        // the call-to-action only works when a target package is known
        String pkgName = arguments.getString("packageName");
        if (pkgName == null || StringsKt.isBlank(pkgName)) {

        } else {
            ((SmallInstallDialogBinding) binding).ctaIV.setOnClickListener(new InstallButtonClickListener(this, pkgName, arguments, 1));
        }

        FrameLayout layout = ((SmallInstallDialogBinding) binding).adLayout;
        FragmentActivity activity = this.requireActivity();
        AdCache cache = AdManager.getAdCache("native_banner");
        // The embedded view is kept so its ad can be destroyed with the dialog.
        NativeAdView2 adView = cache == null ? null : cache.showEmbedded(layout);
        // A second lookup starts loading the next banner after the cached one has been shown.
        AdCache nextCache = AdManager.getAdCache("native_banner");
        if (nextCache != null) {
            nextCache.load(activity);
        }
        this.adView = adView;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater container, ViewGroup parent) {
        // Follows the same lookup pattern as the promotion sheet, so the error names the first
        // missing view. contentLayout must exist but is not kept in the binding. The root must be
        // a RelativeLayout for the cast to succeed.
        View view = container.inflate(R.layout.install_dialog_fragment_small, parent, false);
        int id = R.id.adLayout;
        FrameLayout adLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adLayout);
        if (adLayout != null) {
            id = R.id.closeIV;
            ImageView closeIV = (ImageView) ViewBindings.findChildViewById(view, R.id.closeIV);
            if (closeIV != null) {
                id = R.id.contentLayout;
                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.contentLayout) != null) {
                    id = R.id.ctaIV;
                    ImageView ctaIV = (ImageView) ViewBindings.findChildViewById(view, R.id.ctaIV);
                    if (ctaIV != null) {
                        id = R.id.descTV;
                        TextView descTV = (TextView) ViewBindings.findChildViewById(view, R.id.descTV);
                        if (descTV != null) {
                            id = R.id.iconIV;
                            ImageView iconIV = (ImageView) ViewBindings.findChildViewById(view, R.id.iconIV);
                            if (iconIV != null) {
                                id = R.id.nameTV;
                                TextView nameTV = (TextView) ViewBindings.findChildViewById(view, R.id.nameTV);
                                if (nameTV != null) {
                                    id = R.id.promotionIV;
                                    ImageView promotionIV = (ImageView) ViewBindings.findChildViewById(view,
                                            R.id.promotionIV);
                                    if (promotionIV != null) {
                                        return new SmallInstallDialogBinding((RelativeLayout) view, adLayout, closeIV,
                                                ctaIV, descTV, iconIV, nameTV, promotionIV);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        ((SmallInstallDialogBinding) binding).closeIV.setOnClickListener(new ClickListener(this, 2));
    }

    public final AnalyticsLogger.Extras trackingParams() {
        // Builds the base extras, then adds "target" and "source" only when the fields bound from
        // the arguments are non-null.
        Context context = this.requireContext();
        AnalyticsLogger.Extras extras = AnalyticsFactory.createExtras(context);
        String packageName = this.packageName;
        if (packageName != null) {
            extras.put("target", packageName);
        }

        String source = this.source;
        if (source != null) {
            extras.put("source", source);
        }

        return extras;
    }

    @Override
    public final void onDestroyView() {
        // The ad view is destroyed before super.onDestroyView tears down the view hierarchy. The
        // field is not cleared afterwards.
        NativeAdView2 adView = this.adView;
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroyView();
        Analytics.logEvent(this.getContext(), "install_pop", "close", trackingParams());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The show event is logged on every resume, not only the first one.
        Analytics.logEvent(this.getContext(), "install_pop", "show", trackingParams());
    }
}
