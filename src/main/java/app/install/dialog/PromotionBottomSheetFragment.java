/*
 * Shows a bottom sheet that promotes one theme package and, beneath it, a list of related themes.
 * The Companion packs the package, texts, image URLs and optional source into the fragment
 * arguments and shows the fragment. bindContent reads those arguments into the views, the images
 * and the call-to-action, and embeds a native banner ad. onViewCreated requests a theme list, and
 * ThemeListCallback stores the items, sets the sheet's peek height once through expandBottomSheet
 * and fills appsRV. Dragging the sheet fully open dismisses the dialog and opens
 * SimilarAppsActivity with those items, while resume and view destruction log show and close
 * events.
 */
package app.install.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.data.model.Item;
import com.bralerix.ui.similar.SimilarAppsActivity;

import kotlin.text.StringsKt;

import dialog.BaseDialogFragment;

import java.util.List;

import app.ui.listeners.MultiTypeClickListener;

import ads2.AdCache;
import ads2.AdManager;

import analytics.AnalyticsLogger;

import tracking.AnalyticsFactory;

import app.ui.binding.PromotionDialogBinding;

import tracking.Analytics;

import themes.ThemeListLoader;

import app.tortaren.ThemeClickListener;

public final class PromotionBottomSheetFragment extends BaseDialogFragment {

    /**
     * Starts false and is set to true only by expandBottomSheet; nothing here resets it.
     * ThemeListCallback and PromotionImageCallback check it, so the peek height is set only once
     * and no further layout work is posted after that.
     */
    public boolean expanded;

    /**
     * Stays null until ThemeListCallback delivers the theme list. It is handed to
     * SimilarAppsActivity when the sheet reaches the expanded state, so expanding before the list
     * arrives passes null.
     */
    public List<? extends Item> items;

    /**
     * Copied from the arguments in bindContent and sent as the "target" extra by trackingParams;
     * it stays null when there are no arguments.
     */
    public String packageName;

    /**
     * Copied from the "source" argument and sent as the "source" extra by trackingParams;
     * showMoreApps sets it to "more_apps".
     */
    public String source;

    public static final Companion Companion = new Companion();

    /**
     * Holds the static entry points that build the argument bundle this fragment reads in
     * bindContent.
     */
    public static final class Companion {

        public static void showMoreApps(FragmentManager fragmentManager, String packageName, String name, String desc, String promotionUrl, String iconUrl) {
            // Fixes the source to "more_apps" and passes no refer suffix, so the bundle gets no
            // "refer_suffix" key.
            Companion.showInstallDialog(fragmentManager, packageName, name, desc, promotionUrl, iconUrl, "more_apps", null);
        }

        /**
         * packageName, name and desc are always stored, even when null. The four optional values
         * are stored only when non-null, so a missing one reads back as null. The whole bundle,
         * including "refer_suffix", is later passed to ThemeClickListener.
         */
        public final void showInstallDialog(FragmentManager fragmentManager, String packageName, String name, String desc, String promotionUrl, String iconUrl, String source, String referSuffix) {
            Bundle bundle = new Bundle();
            bundle.putString("packageName", packageName);
            bundle.putString("name", name);
            bundle.putString("desc", desc);
            if (promotionUrl != null) {
                bundle.putString("promotion_url", promotionUrl);
            }
            if (iconUrl != null) {
                bundle.putString("icon_url", iconUrl);
            }
            if (source != null) {
                bundle.putString("source", source);
            }
            if (referSuffix != null) {
                bundle.putString("refer_suffix", referSuffix);
            }
            PromotionBottomSheetFragment fragment = new PromotionBottomSheetFragment();
            fragment.setArguments(bundle);
            fragment.showDialog(fragmentManager, "install");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The theme list arrives asynchronously through ThemeListCallback, possibly after the
        // fragment has left its activity, which is why that callback checks isAdded.
        ThemeListLoader.loadThemes("4cmbfeaEap", new ThemeListCallback(this));
    }

    // lets the bottom sheet peek so that the promotion content stays fully visible
    public final void expandBottomSheet() {
        // Returning early prevents getResources from throwing on a detached fragment when the call
        // comes from an async callback.
        if (!this.isAdded()) {
            return;
        }
        BottomSheetBehavior behavior = BottomSheetBehavior.from(((PromotionDialogBinding) binding).bottomLayout);
        int margin = this.getResources().getDimensionPixelSize(R.dimen.theme_install_promotion_margin);
        // Example: with a root height of 1920 px, a content bottom of 1200 px and a margin of 48
        // px, the peek height is 1920 - 1200 - 48 = 672 px. The values come from the current
        // layout, so they reflect the views' measured positions at the time of the call.
        behavior.setPeekHeight(((PromotionDialogBinding) binding).rootView.getHeight() - ((PromotionDialogBinding) binding).contentLayout.getBottom() - margin);
        // Marks the peek as set, so neither callback triggers this work again.
        this.expanded = true;
    }

    @Override
    public final void bindContent() {
        Bundle arguments = this.getArguments();
        // Without arguments nothing is bound: the texts and images stay empty, the call-to-action
        // gets no listener and no ad is shown.
        if (arguments == null) {
            return;
        }
        this.packageName = arguments.getString("packageName", null);
        this.source = arguments.getString("source", null);
        ((PromotionDialogBinding) binding).nameTV.setText(arguments.getString("name"));
        ((PromotionDialogBinding) binding).descTV.setText(arguments.getString("desc"));
        // Attaches PromotionImageCallback, which posts more layout work only if the theme list
        // adapter is already set and the peek height has not been set.
        RequestBuilder requestBuilder = ((RequestBuilder<Drawable>) Glide.with(this).load(arguments.getString("promotion_url")).placeholder(R.drawable.promotion_theme_placeholder)).listener(new PromotionImageCallback(this));
        requestBuilder.into(((PromotionDialogBinding) binding).promotionIV);
        RequestBuilder<Drawable> requestBuilder2 = (RequestBuilder<Drawable>) Glide.with(this).load(arguments.getString("icon_url")).placeholder(R.drawable.ic_theme_placeholder);
        requestBuilder2.into(((PromotionDialogBinding) binding).iconIV);
        String pkgName = arguments.getString("packageName");
        // A null or whitespace-only package leaves ctaIV without a click listener. Otherwise
        // ThemeClickListener receives the package and the full argument bundle.
        if (pkgName == null || StringsKt.isBlank(pkgName)) {

        } else {
            ((PromotionDialogBinding) binding).ctaIV.setOnClickListener(new ThemeClickListener(this, pkgName, arguments, 1));
        }
        FrameLayout frameLayout = ((PromotionDialogBinding) binding).adLayout;
        FragmentActivity fragmentActivity = this.requireActivity();
        // Shows a cached native banner inside adLayout. It then asks AdManager for the cache again
        // and starts loading the next ad, null-checking each lookup separately, so a missing cache
        // skips both steps.
        AdCache adCache = AdManager.getAdCache("native_banner");
        if (adCache != null) {
            adCache.showEmbedded(frameLayout);
        }
        adCache = AdManager.getAdCache("native_banner");
        if (adCache != null) {
            adCache.load(fragmentActivity);
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater container, ViewGroup parent) {
        // The layout is inflated without attaching it to the parent. Each required child is then
        // looked up in order, and id always holds the view being checked, so the exception names
        // the first missing view. For example, if appsRV is absent, the message names R.id.appsRV.
        View view = container.inflate(R.layout.install_dialog_promotion_fragment, parent, false);
        int id = R.id.adLayout;
        FrameLayout adLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adLayout);
        if (adLayout != null) {
            id = R.id.appsRV;
            RecyclerView appsRV = (RecyclerView) ViewBindings.findChildViewById(view, R.id.appsRV);
            if (appsRV != null) {
                id = R.id.bottomLayout;
                LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bottomLayout);
                if (bottomLayout != null) {
                    id = R.id.closeIV;
                    ImageView closeIV = (ImageView) ViewBindings.findChildViewById(view, R.id.closeIV);
                    if (closeIV != null) {
                        id = R.id.contentLayout;
                        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contentLayout);
                        if (contentLayout != null) {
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
                                                // The layout root must be a CoordinatorLayout,
                                                // because the cast fails otherwise and
                                                // BottomSheetBehavior needs one as the parent of
                                                // bottomLayout.
                                                return new PromotionDialogBinding((CoordinatorLayout) view, adLayout,
                                                        appsRV, bottomLayout, closeIV, contentLayout, ctaIV, descTV,
                                                        iconIV, nameTV, promotionIV);
                                            }
                                        }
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
        ((PromotionDialogBinding) binding).closeIV.setOnClickListener(new MultiTypeClickListener(this, 2));
        // BottomSheetBehavior.from throws if bottomLayout has no BottomSheetBehavior in its
        // CoordinatorLayout params.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(((PromotionDialogBinding) binding).bottomLayout);
        BottomSheetBehavior.BottomSheetCallback bottomLayoutCallback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public final void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public final void onStateChanged(View bottomSheet, int state) {
                // State changes can still arrive while the fragment is being removed, and
                // requireContext below would then throw.
                if (!PromotionBottomSheetFragment.this.isAdded()) {
                    return;
                }
                switch (state) {
                    // hidden: bring the sheet back to collapsed
                    case BottomSheetBehavior.STATE_HIDDEN: {
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        break;
                    }
                    // expanded: switch to the full list of similar apps
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        // Dismissing without a state check lets this run even after the activity
                        // saved its state. The fragment is still attached right after the call, so
                        // requireContext below succeeds. The items go through a static field of
                        // SimilarAppsActivity, not intent extras.
                        PromotionBottomSheetFragment.this.dismissAllowingStateLoss();
                        SimilarAppsActivity.items = PromotionBottomSheetFragment.this.items;
                        Intent intent = new Intent(PromotionBottomSheetFragment.this.requireContext(), SimilarAppsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        PromotionBottomSheetFragment.this.startActivity(intent);
                    }
                }
            }
        };
        behavior.addBottomSheetCallback(bottomLayoutCallback);
    }

    /**
     * Builds the shared extras for the show and close events: the base extras from
     * AnalyticsFactory, plus "target" and "source" only when those fields are non-null.
     */
    public final AnalyticsLogger.Extras trackingParams() {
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
        super.onDestroyView();
        // The close event is logged when the view is destroyed. The fragment is still attached at
        // this point, so trackingParams can call requireContext.
        Analytics.logEvent(this.getContext(), "install_pop", "close", trackingParams());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The show event is logged on every resume, so coming back to this screen logs another
        // show.
        Analytics.logEvent(this.getContext(), "install_pop", "show", trackingParams());
    }

}
