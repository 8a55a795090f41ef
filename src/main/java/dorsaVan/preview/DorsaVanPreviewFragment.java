/*
 * Shows three keyboard preview cards, WA, TG and All, and locks WA and TG behind the shared
 * "general_rewarded" rewarded ad cache. Preview and apply taps open DetailActivity with a key and
 * an index (0 WA, 1 TG, 2 All). Apply and unlock taps also log a "more_keyboard_page" event. An
 * unlock tap either raises waUnlocked or tgUnlocked and shows the loaded ad, or asks the cache to
 * load. onRewardEarned stores an unlock for each raised flag, and onAdClosed clears both flags.
 * The fragment listens to the cache from initViews until onDestroyView, and redraws both cards on
 * load events and on resume.
 */
package dorsaVan.preview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.ui.detail.DetailActivity;

import ads.AdEvents;
import ads2.AdCache;
import ads2.AdManager;
import analytics.AnalyticsLogger;
import ui.fragment.BaseBindingFragment;
import app.ui.binding.FragmentMoreKeyboardsPreviewBinding;
import tracking.Analytics;
import tracking.AnalyticsFactory;
import app.util.AppUtils;
import unlock.UnlockStore;

/**
 * Implements AdEvents to receive the rewarded cache's callbacks, and View.OnClickListener so that
 * one onClick handles all eight clickable views by switching on their ids.
 */
public final class DorsaVanPreviewFragment extends BaseBindingFragment
        implements AdEvents, View.OnClickListener {
    // Set when the rewarded ad is shown for an unlock; cleared when the ad closes.
    public boolean waUnlocked;
    /**
     * Plays the same role as waUnlocked for the TG card. It is raised only in onClick's
     * unlockTGLayout branch, just before showAd, and is read by onRewardEarned.
     */
    public boolean tgUnlocked;

    @Override
    public final void initViews() {
        // Every clickable view shares this fragment as its listener, so a new clickable view needs
        // both a line here and a case in onClick. Views outside the switch reach its default
        // branch and do nothing.
        FragmentMoreKeyboardsPreviewBinding fragmentMoreKeyboardsPreviewBinding =
                (FragmentMoreKeyboardsPreviewBinding) this.binding;
        fragmentMoreKeyboardsPreviewBinding.previewWAIV.setOnClickListener(this);
        fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
        fragmentMoreKeyboardsPreviewBinding.previewTGIV.setOnClickListener(this);
        fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
        fragmentMoreKeyboardsPreviewBinding.previewAllIV.setOnClickListener(this);
        fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
        fragmentMoreKeyboardsPreviewBinding.applyWATV.setOnClickListener(this);
        fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
        fragmentMoreKeyboardsPreviewBinding.applyTGTV.setOnClickListener(this);
        fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
        fragmentMoreKeyboardsPreviewBinding.applyAllTV.setOnClickListener(this);
        fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
        fragmentMoreKeyboardsPreviewBinding.unlockWALayout.setOnClickListener(this);
        fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
        fragmentMoreKeyboardsPreviewBinding.unlockTGLayout.setOnClickListener(this);

        // The registration is paired with removeListener in onDestroyView. If the cache is null
        // here, this fragment gets no ad callbacks, and the cards change only on taps and on
        // resume.
        AdCache rewardedAd = AdManager.INSTANCE.getAdCache("general_rewarded");
        if (rewardedAd != null) {
            rewardedAd.addListener(this);
        }
    }

    @Override
    public final ViewGroup getContainer() {
        // Hands the binding's adContainer frame to the base class through its getContainer hook.
        FragmentMoreKeyboardsPreviewBinding fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
        FrameLayout frameLayout = fragmentMoreKeyboardsPreviewBinding.adContainer;
        return frameLayout;
    }

    /**
     * Redraws the TG card. If TG is unlocked, the unlock control and the mask are hidden and the
     * apply button is shown. If it is locked, the mask and the unlock control are shown, the apply
     * button is hidden, and the unlock icon is swapped for the progress bar while the rewarded ad
     * is loading. A missing ad counts as not loading.
     */
    public final void updateTgUnlockViews() {
        Context requireContext = requireContext();
        FragmentMoreKeyboardsPreviewBinding fragmentMoreKeyboardsPreviewBinding;
        if (AppUtils.isTgUnlocked(requireContext)) {
            fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
            fragmentMoreKeyboardsPreviewBinding.unlockTGLayout.setVisibility(View.GONE);
            fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
            fragmentMoreKeyboardsPreviewBinding.applyTGTV.setVisibility(View.VISIBLE);
            fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
            fragmentMoreKeyboardsPreviewBinding.tgMaskView.setVisibility(View.GONE);
            return;
        }

        fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
        fragmentMoreKeyboardsPreviewBinding.unlockTGLayout.setVisibility(View.VISIBLE);
        AdCache rewardedAd = AdManager.INSTANCE.getAdCache("general_rewarded");
        // isLoading is called with null. A null cache short-circuits to false, so the static
        // unlock icon shows instead of the spinner.
        if (rewardedAd != null ? rewardedAd.isLoading(null) : false) {
            fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
            fragmentMoreKeyboardsPreviewBinding.tgUnlockIV.setVisibility(View.GONE);
            fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
            fragmentMoreKeyboardsPreviewBinding.tgLoadingIV.setVisibility(View.VISIBLE);
        } else {
            fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
            fragmentMoreKeyboardsPreviewBinding.tgUnlockIV.setVisibility(View.VISIBLE);
            fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
            fragmentMoreKeyboardsPreviewBinding.tgLoadingIV.setVisibility(View.GONE);
        }
        fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
        fragmentMoreKeyboardsPreviewBinding.applyTGTV.setVisibility(View.GONE);
        fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
        fragmentMoreKeyboardsPreviewBinding.tgMaskView.setVisibility(View.VISIBLE);
    }

    /**
     * Follows the same rules as updateTgUnlockViews, applied to the WA views: unlockWALayout,
     * applyWATV, waMaskView, waUnlockIV and waLoadingIV.
     */
    public final void updateWaUnlockViews() {
        Context requireContext = requireContext();
        FragmentMoreKeyboardsPreviewBinding fragmentMoreKeyboardsPreviewBinding;
        // The early return leaves waUnlockIV and waLoadingIV as they were last set. Only the
        // unlock layout, the apply button and the mask change once WA is unlocked.
        if (AppUtils.isWaUnlocked(requireContext)) {
            fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
            fragmentMoreKeyboardsPreviewBinding.unlockWALayout.setVisibility(View.GONE);
            fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
            fragmentMoreKeyboardsPreviewBinding.applyWATV.setVisibility(View.VISIBLE);
            fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
            fragmentMoreKeyboardsPreviewBinding.waMaskView.setVisibility(View.GONE);
            return;
        }

        fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
        fragmentMoreKeyboardsPreviewBinding.unlockWALayout.setVisibility(View.VISIBLE);
        AdCache rewardedAd = AdManager.INSTANCE.getAdCache("general_rewarded");
        // A null cache counts as not loading, so the unlock icon is shown and the spinner is
        // hidden.
        if (rewardedAd != null ? rewardedAd.isLoading(null) : false) {
            fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
            fragmentMoreKeyboardsPreviewBinding.waUnlockIV.setVisibility(View.GONE);
            fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
            fragmentMoreKeyboardsPreviewBinding.waLoadingIV.setVisibility(View.VISIBLE);
        } else {
            fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
            fragmentMoreKeyboardsPreviewBinding.waUnlockIV.setVisibility(View.VISIBLE);
            fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
            fragmentMoreKeyboardsPreviewBinding.waLoadingIV.setVisibility(View.GONE);
        }
        fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
        fragmentMoreKeyboardsPreviewBinding.applyWATV.setVisibility(View.GONE);
        fragmentMoreKeyboardsPreviewBinding = (FragmentMoreKeyboardsPreviewBinding) this.binding;
        fragmentMoreKeyboardsPreviewBinding.waMaskView.setVisibility(View.VISIBLE);
    }

    /**
     * The reward can arrive after the fragment has been detached. requireContext() would throw
     * then, so the method returns early. Both flags can be true at once if both unlocks were
     * tapped before any ad closed, and then both are unlocked.
     */
    @Override
    public final void onRewardEarned(String oid) {
        if (!isAdded()) {
            return;
        }

        // The flags are read here but not cleared. Only onAdClosed clears them, so an unlock is
        // stored only if the reward callback comes while the flag is still set.
        if (this.waUnlocked) {
            Context requireContext = requireContext();
            UnlockStore.unlock(requireContext, "wa_unlocked");
        }

        if (this.tgUnlocked) {
            Context requireContext2 = requireContext();
            UnlockStore.unlock(requireContext2, "tg_unlocked");
        }

        // The stored unlock state is read through AppUtils.
        refreshUnlockViews();
    }

    @Override
    public final void onClick(View view) {
        // These locals are declared before the switch so that the apply and unlock cases can fall
        // through to the single logEvent call after it. Preview cases and unknown ids return early
        // and log nothing.
        AnalyticsLogger.Extras extras;
        Context context;
        String str;
        DetailActivity.Launcher launcher;
        int i;
        String str2;
        switch (view.getId()) {
            case R.id.applyAllTV:
                launcher = DetailActivity.LAUNCHER;
                // Applying All opens DetailActivity with the same key and index,
                // "more_keyboard_all" and 2, as tapping the All preview image, so both reach the
                // same detail screen.
                DetailActivity.Launcher.launch(this, "more_keyboard_all", 2, false, 8);
                Context requireContext = requireContext();
                extras = AnalyticsFactory.createExtras(requireContext);
                extras.put("target", "all");
                context = getContext();
                // This is the event name for every apply tap. The target extra ("all", "tg" or
                // "wa") tells the three buttons apart.
                str = "apply_click";
                break;
            case R.id.applyTGTV:
                launcher = DetailActivity.LAUNCHER;
                // TG uses index 1, the same value as the previewTGIV case.
                DetailActivity.Launcher.launch(this, "more_keyboard_tg", 1, false, 8);
                Context requireContext2 = requireContext();
                extras = AnalyticsFactory.createExtras(requireContext2);
                extras.put("target", "tg");
                context = getContext();
                str = "apply_click";
                break;
            case R.id.applyWATV:
                launcher = DetailActivity.LAUNCHER;
                // WA uses index 0, the same value as the previewWAIV case.
                DetailActivity.Launcher.launch(this, "more_keyboard_wa", 0, false, 8);
                Context requireContext3 = requireContext();
                extras = AnalyticsFactory.createExtras(requireContext3);
                extras.put("target", "wa");
                context = getContext();
                str = "apply_click";
                break;
            case R.id.previewAllIV:
                launcher = DetailActivity.LAUNCHER;
                i = 2;
                str2 = "more_keyboard_all";
                // Preview taps only navigate. The return skips the analytics call at the end of
                // the switch.
                DetailActivity.Launcher.launch(this, str2, i, false, 8);
                return;
            case R.id.previewTGIV:
                launcher = DetailActivity.LAUNCHER;
                i = 1;
                str2 = "more_keyboard_tg";
                DetailActivity.Launcher.launch(this, str2, i, false, 8);
                return;
            case R.id.previewWAIV:
                launcher = DetailActivity.LAUNCHER;
                str2 = "more_keyboard_wa";
                i = 0;
                DetailActivity.Launcher.launch(this, str2, i, false, 8);
                return;
            case R.id.unlockTGLayout:
                AdManager adManager = AdManager.INSTANCE;
                AdCache rewardedAd = adManager.getAdCache("general_rewarded");
                // The ad is shown only if the cache exists and reports a loaded ad. isLoaded is
                // asked with null.
                if (rewardedAd != null ? rewardedAd.isLoaded(null) : false) {
                    // The flag is raised before showAd so that onRewardEarned knows which card the
                    // reward belongs to. It stays raised until onAdClosed.
                    this.tgUnlocked = true;
                    FragmentActivity requireActivity = requireActivity();
                    // The cache is fetched again and null-checked before showing. The earlier
                    // result is not reused.
                    AdCache rewardedAd2 = adManager.getAdCache("general_rewarded");
                    if (rewardedAd2 != null) {
                        rewardedAd2.showAd(requireActivity);
                    }
                } else {
                    // With no loaded ad, a load is requested and the card is redrawn straight
                    // away. If the cache now reports loading, updateTgUnlockViews swaps tgUnlockIV
                    // for tgLoadingIV. onAdLoaded or onAdLoadError redraws it again later.
                    FragmentActivity requireActivity2 = requireActivity();
                    AdCache rewardedAd3 = adManager.getAdCache("general_rewarded");
                    if (rewardedAd3 != null) {
                        rewardedAd3.load(requireActivity2);
                    }
                    updateTgUnlockViews();
                }
                // The unlock_click event is logged whether the ad was shown or only a load was
                // requested, with target "tg".
                Context requireContext4 = requireContext();
                extras = AnalyticsFactory.createExtras(requireContext4);
                extras.put("target", "tg");
                context = getContext();
                str = "unlock_click";
                break;
            case R.id.unlockWALayout:
                AdManager adManager2 = AdManager.INSTANCE;
                AdCache rewardedAd4 = adManager2.getAdCache("general_rewarded");
                // This mirrors the TG branch. The ad is shown only when the cache reports it
                // loaded, and waUnlocked is raised before showAd.
                if (rewardedAd4 != null ? rewardedAd4.isLoaded(null) : false) {
                    this.waUnlocked = true;
                    FragmentActivity requireActivity3 = requireActivity();
                    AdCache rewardedAd5 = adManager2.getAdCache("general_rewarded");
                    if (rewardedAd5 != null) {
                        rewardedAd5.showAd(requireActivity3);
                    }
                } else {
                    // The load is requested, and updateWaUnlockViews then shows the spinner if the
                    // cache reports loading.
                    FragmentActivity requireActivity4 = requireActivity();
                    AdCache rewardedAd6 = adManager2.getAdCache("general_rewarded");
                    if (rewardedAd6 != null) {
                        rewardedAd6.load(requireActivity4);
                    }
                    updateWaUnlockViews();
                }
                // The event is logged in both branches, with target "wa".
                Context requireContext5 = requireContext();
                extras = AnalyticsFactory.createExtras(requireContext5);
                extras.put("target", "wa");
                context = getContext();
                str = "unlock_click";
                break;
            default:
                return;
        }
        // This is reached only from the apply and unlock cases. Each set its own extras and event
        // name, and the context comes from getContext.
        Analytics.logEvent(context, "more_keyboard_page", str, extras);
    }

    @Override
    public final void onDestroyView() {
        // The listener is removed before super.onDestroyView, so no ad callbacks reach this
        // fragment after its views are torn down. The load callbacks also check isAdded.
        AdCache rewardedAd = AdManager.INSTANCE.getAdCache("general_rewarded");
        if (rewardedAd != null) {
            rewardedAd.removeListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The layout is inflated without attaching it to the parent. i always holds the id being
        // checked, so the exception after the nested checks names the first view that is missing.
        // For example, if tgMaskView is absent, i is R.id.tgMaskView when its check fails, and its
        // resource name ends the message.
        View inflate = layoutInflater.inflate(R.layout.more_keyboards_preview_fragment, viewGroup, false);
        int i = R.id.adContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, i);
        if (frameLayout != null) {
            i = R.id.allCardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, i);
            if (cardView != null) {
                i = R.id.applyAllTV;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                if (textView != null) {
                    i = R.id.applyTGTV;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if (textView2 != null) {
                        i = R.id.applyWATV;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView3 != null) {
                            i = R.id.previewAllIV;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
                            if (imageView != null) {
                                i = R.id.previewTGIV;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                if (imageView2 != null) {
                                    i = R.id.previewWAIV;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                    if (imageView3 != null) {
                                        i = R.id.rootView;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                        if (linearLayout != null) {
                                            // The inflated root must be a ScrollView, because this
                                            // cast throws otherwise. It becomes the binding's
                                            // root.
                                            ScrollView scrollView = (ScrollView) inflate;
                                            i = R.id.tgCardView;
                                            CardView cardView2 = (CardView) ViewBindings.findChildViewById(inflate, i);
                                            if (cardView2 != null) {
                                                i = R.id.tgLoadingIV;
                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, i);
                                                if (progressBar != null) {
                                                    i = R.id.tgMaskView;
                                                    View findChildViewById = ViewBindings.findChildViewById(inflate, i);
                                                    if (findChildViewById != null) {
                                                        i = R.id.tgUnlockIV;
                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                                        if (imageView4 != null) {
                                                            i = R.id.unlockTGLayout;
                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                                            if (linearLayout2 != null) {
                                                                i = R.id.unlockWALayout;
                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                                                if (linearLayout3 != null) {
                                                                    i = R.id.waCardView;
                                                                    CardView cardView3 = (CardView) ViewBindings.findChildViewById(inflate, i);
                                                                    if (cardView3 != null) {
                                                                        i = R.id.waLoadingIV;
                                                                        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(inflate, i);
                                                                        if (progressBar2 != null) {
                                                                            i = R.id.waMaskView;
                                                                            View findChildViewById2 = ViewBindings.findChildViewById(inflate, i);
                                                                            if (findChildViewById2 != null) {
                                                                                i = R.id.waUnlockIV;
                                                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                                                                if (imageView5 != null) {
                                                                                    // The arguments follow the binding constructor's
                                                                                    // order: root, ad container, the All, TG and WA
                                                                                    // apply texts, the All, TG and WA preview images,
                                                                                    // then the TG progress, mask and icon, the TG and WA
                                                                                    // unlock layouts, and the WA progress, mask and
                                                                                    // icon.
                                                                                    return new FragmentMoreKeyboardsPreviewBinding(scrollView, frameLayout, textView, textView2, textView3, imageView, imageView2, imageView3, progressBar, findChildViewById, imageView4, linearLayout2, linearLayout3, progressBar2, findChildViewById2, imageView5);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. i still holds that view's id, which
        // getResourceName turns into the name used in the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Both cards are redrawn from the current stored unlocks and the cache's loading state. WA is
     * drawn first, then TG, and neither depends on the other.
     */
    public final void refreshUnlockViews() {
        updateWaUnlockViews();
        updateTgUnlockViews();
    }

    @Override
    public final void onAdLoadError(String oid, String errorMsg) {
        AdEvents.AdEventsKt.checkArgs(oid, errorMsg);
        // A load error can arrive after the fragment is detached. Redrawing then would fail in
        // requireContext, so the method returns early.
        if (!isAdded()) {
            return;
        }

        // The redraw lets both cards follow the cache's loading state after the failed load.
        refreshUnlockViews();
    }

    @Override
    public final void onAdClosed(String oid) {
        // Both flags are cleared for any closed ad, whatever its oid. A later reward with no new
        // unlock tap stores nothing.
        this.waUnlocked = false;
        this.tgUnlocked = false;
    }

    @Override
    public final void onAdLoadStarted(String oid) {
    }

    @Override
    public final void onAdLoaded(String oid) {
        // A load can finish after the fragment is detached, so the redraw is skipped then.
        if (!isAdded()) {
            return;
        }

        // With an ad loaded, the redraw lets each locked card show its unlock icon again if the
        // cache no longer reports loading.
        refreshUnlockViews();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On every resume, AppUtils.showGeneralRewardedAd is called with the host activity. Both
        // cards are then redrawn, so unlocks stored while the fragment was paused show up.
        FragmentActivity requireActivity = requireActivity();
        AppUtils.showGeneralRewardedAd(requireActivity);
        refreshUnlockViews();
    }

    @Override
    public final void onAdShowed(String oid) {
    }

    @Override
    public final void onAdFailedToShow(String oid, String errorMsg) {
    }
}
