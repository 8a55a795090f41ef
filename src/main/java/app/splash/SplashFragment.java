/*
 * Splash screen that plays a looping icon animation while it tries to show an app_open ad, then
 * moves on. loadData starts a timeout and a delayed hide tick, and when online it registers
 * adListener and either loads the ad or uses one already available. Once an ad is ready,
 * finishWhenReady keeps the splash up at least one second. finishLoading then stops the animation,
 * clears every pending handler task and shows the ad; closing the ad, or a failure to show it,
 * calls navigateNext. All delayed work shares one main-thread handler, so finishLoading and
 * onDestroyView can cancel it in one call.
 */
package app.splash;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.AdEvents;
import ads2.AdCache;
import ads2.AdManager;
import base.BaseFragment;
import app.ui.binding.SplashBinding;
import com.ikeyboard.theme.red.heartbeat.live.R;
import utils.DeviceInfo;
import app.listener.SelectionListener;
import tracking.Analytics;
import tasks.ActivityTask;
import kotlin.text.StringsKt;

public final class SplashFragment extends BaseFragment {
    /**
     * Delay in ms before hideRunnable runs: 70 when online, 30 when offline.
     */
    public long timeoutDelay;
    /**
     * Delay in ms before timeoutRunnable runs: 7000 when online, 3000 when offline.
     */
    public long adTimeout;
    /**
     * Uptime when loadData began; finishWhenReady measures the one-second minimum from it.
     */
    public long startTime;
    public int progress;
    /**
     * Stays true until finishLoading; while it is true, onPause finishes the activity.
     */
    public boolean canLeave = true;
    public AnimatorSet animatorSet;
    /**
     * Main-looper handler shared by this fragment and every ViewFadeListener, so
     * removeCallbacksAndMessages(null) cancels all of their pending tasks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SplashProgressTick hideRunnable = new SplashProgressTick(this, 3);
    public PostedTask timeoutRunnable = new PostedTask(this, 4);

    @Deprecated
    public static final float OFFSET_DP = 34 * Resources.getSystem().getDisplayMetrics().density * -1f;

    public final AdEvents adListener = new AdEvents() {
        @Override
        public final void onAdLoaded(String oid) {
            // A ready ad ends the wait; finishWhenReady also cancels the timeout.
            finishWhenReady();
        }

        @Override
        public final void onAdLoadError(String oid, String error) {
            AdEvents.AdEventsKt.checkArgs(oid, error);
        }

        @Override
        public final void onAdLoadStarted(String oid) {
        }

        @Override
        public final void onAdShowed(String oid) {
        }

        @Override
        public final void onAdClosed(String oid) {
            // Closing the shown ad, or failing to show it, continues to the next screen and
            // finishes the activity through a posted task.
            navigateNext(true);
        }

        @Override
        public final void onAdFailedToShow(String oid, String error) {
            navigateNext(true);
        }

        @Override
        public final void onRewardEarned(String oid) {
        }
    };

    @Override
    public final void loadData() {
        startTime = SystemClock.uptimeMillis();

        if (DeviceInfo.isNetworkConnected(requireContext().getApplicationContext())) {
            timeoutDelay = 70L;
            adTimeout = 7000L;

            AdEvents adListener = this.adListener;
            // The listener is registered before the readiness check and before load, so an ad that
            // finishes loading from this call is reported.
            AdCache appOpenCache = AdManager.getAdCache("app_open");
            if (appOpenCache != null) {
                appOpenCache.addListener(adListener);
            }

            AdCache appOpenCache2 = AdManager.getAdCache("app_open");
            // An ad that is already available skips loading and the timeout; only the hide tick
            // and the one-second minimum apply.
            if (appOpenCache2 != null && appOpenCache2.canShow(null)) {
                scheduleHide();
                finishWhenReady();
                return;
            }

            FragmentActivity activity = requireActivity();
            AdCache appOpenCache3 = AdManager.getAdCache("app_open");
            if (appOpenCache3 != null) {
                appOpenCache3.load(activity);
            }
        } else {
            timeoutDelay = 30L;
            adTimeout = 3000L;
            Toast.makeText(requireContext().getApplicationContext(), R.string.out_of_network, Toast.LENGTH_SHORT).show();
        }

        // Reached when offline, or when online after a load has started; timeoutRunnable runs
        // after adTimeout unless finishWhenReady cancels it first.
        scheduleHide();

        // Removing first keeps at most one timeout queued if loadData runs again.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, adTimeout);
    }

    public final void finishLoading() {
        // Cleared first so that a pause from here on no longer finishes the activity.
        canLeave = false;
        progress = 100;
        ((SplashBinding) this.binding).loadingPB.setProgress(100);
        ((SplashBinding) this.binding).progressTV.setVisibility(View.GONE);

        if (animatorSet != null) {
            // Listeners are removed before end(), because end() reports onAnimationEnd and
            // SetRestartListener would start the set again.
            animatorSet.removeAllListeners();
            animatorSet.end();
        }

        // Drops the timeout, the hide tick, any delayed finish task and queued ViewFadeListener
        // tasks, so none of them runs after the ad is requested.
        handler.removeCallbacksAndMessages(null);

        FragmentActivity activity = requireActivity();
        AdCache appOpenCache = AdManager.getAdCache("app_open");
        if (appOpenCache != null) {
            // Navigation happens later, through adListener's onAdClosed or onAdFailedToShow.
            appOpenCache.showAd(activity);
        }
    }

    @Override
    public final void onDestroyView() {
        // The ad cache comes from the static AdManager and the listener refers to this fragment,
        // so the listener is removed before the view goes.
        AdEvents adListener = this.adListener;
        AdCache appOpenCache = AdManager.getAdCache("app_open");
        if (appOpenCache != null) {
            appOpenCache.removeListener(adListener);
        }

        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
        }

        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public final void initViews() {
        SplashBinding binding = (SplashBinding) this.binding;

        ImageView keyboardIV = binding.keyboardIV;
        // Each icon rises by OFFSET_DP and drops back, 333 ms each way, with icons staggered 333
        // ms apart: keyboard 0–666 ms, wallpaper 333–999, sns 666–1332, more 999–1665.
        ObjectAnimator keyboardInAnim = createSlideAnimator(keyboardIV, 0f, OFFSET_DP, 0L);

        ImageView keyboardIV2 = binding.keyboardIV;
        ObjectAnimator keyboardOutAnim = createSlideAnimator(keyboardIV2, OFFSET_DP, 0f, 333L);

        ImageView wallpaperIV = binding.wallpaperIV;
        ObjectAnimator wallpaperInAnim = createSlideAnimator(wallpaperIV, 0f, OFFSET_DP, 333L);

        ImageView wallpaperIV2 = binding.wallpaperIV;
        ObjectAnimator wallpaperOutAnim = createSlideAnimator(wallpaperIV2, OFFSET_DP, 0f, 666L);

        ImageView snsIV = binding.snsIV;
        ObjectAnimator snsInAnim = createSlideAnimator(snsIV, 0f, OFFSET_DP, 666L);

        ImageView snsIV2 = binding.snsIV;
        ObjectAnimator snsOutAnim = createSlideAnimator(snsIV2, OFFSET_DP, 0f, 999L);

        ImageView moreIV = binding.moreIV;
        ObjectAnimator moreInAnim = createSlideAnimator(moreIV, 0f, OFFSET_DP, 999L);

        ImageView moreIV2 = binding.moreIV;
        ObjectAnimator moreOutAnim = createSlideAnimator(moreIV2, OFFSET_DP, 0f, 1332L);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(keyboardInAnim, keyboardOutAnim, wallpaperInAnim, wallpaperOutAnim,
                                  snsInAnim, snsOutAnim, moreInAnim, moreOutAnim);
        // When the whole set ends at 1665 ms it starts again, so the animation loops until
        // finishLoading or onDestroyView removes this listener.
        animatorSet.addListener(new SetRestartListener(animatorSet));
        animatorSet.start();
        this.animatorSet = animatorSet;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.splash_fragment, container, false);
        // id_ holds the last ID looked up, so the exception below names the first missing view.
        int id_ = R.id.bgIV;
        ImageView bgIV = (ImageView) ViewBindings.findChildViewById(rootView, id_);
        if (bgIV != null) {
            id_ = R.id.keyboardIV;
            ImageView keyboardIV = (ImageView) ViewBindings.findChildViewById(rootView, id_);
            if (keyboardIV != null) {
                id_ = R.id.loadingPB;
                ProgressBar loadingPB = (ProgressBar) ViewBindings.findChildViewById(rootView, id_);
                if (loadingPB != null) {
                    id_ = R.id.logoIV;
                    ImageView logoIV = (ImageView) ViewBindings.findChildViewById(rootView, id_);
                    if (logoIV != null) {
                        id_ = R.id.moreIV;
                        ImageView moreIV = (ImageView) ViewBindings.findChildViewById(rootView, id_);
                        if (moreIV != null) {
                            id_ = R.id.progressTV;
                            TextView progressTV = (TextView) ViewBindings.findChildViewById(rootView, id_);
                            if (progressTV != null) {
                                id_ = R.id.snsIV;
                                ImageView snsIV = (ImageView) ViewBindings.findChildViewById(rootView, id_);
                                if (snsIV != null) {
                                    id_ = R.id.wallpaperIV;
                                    ImageView wallpaperIV = (ImageView) ViewBindings.findChildViewById(rootView, id_);
                                    if (wallpaperIV != null) {
                                        // bgIV and logoIV must exist but are not passed into
                                        // SplashBinding.
                                        return new SplashBinding((ConstraintLayout) rootView, keyboardIV,
                                                                 loadingPB, moreIV, progressTV, snsIV, wallpaperIV);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resName = rootView.getResources().getResourceName(id_);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(resName));
        throw e;
    }

    public final ObjectAnimator createSlideAnimator(ImageView v, float fromY, float toY, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", fromY, toY);
        animator.setDuration(333L);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // fromY is passed as ViewFadeListener's startAlpha, so rising animators (fromY 0) and
        // falling ones take different branches there.
        animator.addListener(new ViewFadeListener(fromY, v, this));
        return animator;
    }

    public final void navigateNext(boolean needFinish) {
        FragmentActivity activity = requireActivity();

        // Null when the activity does not implement SelectionListener; then only the finish step
        // below runs.
        Object selListener = activity instanceof SelectionListener ? (SelectionListener) activity : null;
        Intent intent = activity.getIntent();
        String data = intent != null ? intent.getStringExtra("data") : null;

        boolean isBlankData = false;
        // A missing, empty or whitespace-only data extra counts as blank and leads to onDismiss;
        // otherwise the text goes to onSelected.
        if (data != null && !StringsKt.isBlank(data)) {
            isBlankData = false;
        } else {
            isBlankData = true;
        }

        if (isBlankData) {
            if (selListener != null) {
                ((SelectionListener) selListener).onDismiss();
            }
        } else if (selListener != null) {
            ((SelectionListener) selListener).onSelected(data);
        }

        if (needFinish) {
            // needFinish defers this step to a task posted on the handler; false finishes the
            // activity at once.
            handler.post(new ActivityTask(activity, 6));
        } else {
            activity.finish();
        }
    }

    public final void finishWhenReady() {
        handler.removeCallbacks(timeoutRunnable);
        // Example: an ad loaded 400 ms after loadData posts SplashFinishTask with a 600 ms delay;
        // at 1000 ms or later, finishLoading runs at once.
        long elapsed = SystemClock.uptimeMillis() - startTime;
        if (elapsed >= 1000L) {
            finishLoading();
        } else {
            handler.postDelayed(new SplashFinishTask(this, 6), 1000L - elapsed);
        }
    }

    public final void scheduleHide() {
        // Removing first keeps only one hide tick queued when this is called again.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, timeoutDelay);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the splash before the ad step finishes the activity instead of coming back to
        // it.
        if (canLeave) {
            requireActivity().finish();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.logEvent(getContext(), "splash_normal", "show");
    }
}
