/*
 * Shows a keyboard preview with an apply button and an ad container, and drives the flow from a
 * tap to installing or applying the keyboard. Tapping either the button or the preview calls
 * showKeyboardSetupOptions, which hands three actions to AppUtils.checkImeState. The setup and
 * chooser actions launch through keyboardLauncher, and KeyboardResultCallback turns a successful
 * result into opening the detail screen. onVisibilityChanged starts and stops the preview's
 * sensor, media and video work as the page is shown or hidden. Both the click wiring and the
 * visibility handling read the binding that createBinding builds.
 */
package app.theme.preview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.plugin.gravity.GravityView;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.plugin.view.VideoPlayer;

import app.ui.binding.KeyboardPreviewBinding;
import keyboard.preview.KeyboardPreviewController;
import app.util.AppUtils;
import ui.fragment.BaseBindingFragment;
import click.ClickListenerAdapter;
import gravity.GravityDrawer;
import gravity.GravitySensorHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import parallax.MediaController;
import tracking.AnalyticsFactory;
import tracking.Analytics;

public final class KeyboardPreviewFragment extends BaseBindingFragment {
    public static final int DEFAULT_MODE = 0;
    /**
     * Registered as a field initializer so it exists at construction, because AndroidX requires
     * registration before the fragment is created and a later call would throw.
     */
    public final ActivityResultLauncher<Intent> keyboardLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new KeyboardResultCallback(this));

    @Override
    public final void initViews() {
        RippleTextView rippleText = ((KeyboardPreviewBinding) this.binding).rippleText;
        // Local Kotlin function class that captures the fragment. The clicked view passed to
        // invoke is ignored.
        class ApplyClickListener extends Lambda implements Function1 {
            ApplyClickListener() {
                super(1);
            }

            @Override
            public final Object invoke(Object view) {
                // showKeyboardSetupOptions runs before logging, so the event is sent only if the
                // setup choice did not throw.
                KeyboardPreviewFragment.showKeyboardSetupOptions(KeyboardPreviewFragment.this);
                Context context = getContext();
                Context context2 = requireContext();
                Analytics.logEvent(context, "keyboard_page", "apply_click", AnalyticsFactory.createExtras(context2));
                return Unit.INSTANCE;
            }
        }
        // The adapter lets the Kotlin function serve as the view's click listener.
        rippleText.setOnClickListener(new ClickListenerAdapter(new ApplyClickListener()));
        KeyboardPreviewView keyboardContainer = ((KeyboardPreviewBinding) this.binding).previewView;
        class PreviewClickListener extends Lambda implements Function1 {
            PreviewClickListener() {
                super(1);
            }

            @Override
            public final Object invoke(Object view) {
                KeyboardPreviewFragment.showKeyboardSetupOptions(KeyboardPreviewFragment.this);
                Context context = getContext();
                Context context2 = requireContext();
                Analytics.logEvent(context, "keyboard_page", "preview_click", AnalyticsFactory.createExtras(context2));
                return Unit.INSTANCE;
            }
        }
        // A tap on the preview does the same as the apply button. Only the logged action,
        // "preview_click", differs.
        keyboardContainer.setOnClickListener(new ClickListenerAdapter(new PreviewClickListener()));
    }

    @Override
    public final ViewGroup getContainer() {
        // The base class receives this frame from the binding as its container.
        FrameLayout adContainer = ((KeyboardPreviewBinding) this.binding).frameTop;
        return adContainer;
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        // The base class is told first. Both branches below then reach the controller through
        // previewView.preview and skip all work when it is null.
        super.onVisibilityChanged(isVisible);
        KeyboardPreviewController previewController;

        // On show, the gravity sensor, the preview and the media resume before the video step
        // below.
        if (isVisible) {
            KeyboardPreviewView keyboardPreviewView = ((KeyboardPreviewBinding) this.binding).previewView;
            previewController = keyboardPreviewView.preview;
            if (previewController != null) {
                GravitySensorHelper gravityHelper = previewController.gravityHelper;
                if (gravityHelper != null) {
                    gravityHelper.start();
                }
                previewController.resumePreview();
                MediaController mediaController = previewController.mediaController;
                if (mediaController != null) {
                    mediaController.resume();
                }
            }
            previewController = keyboardPreviewView.preview;
            // videoEnabled stops a second post while the page stays visible, and a null
            // keyboardLayout skips the step. The hide branch resets the flag, so each new show
            // posts hideRunnable once, after 300 ms.
            if (previewController != null && !previewController.videoEnabled && previewController.keyboardLayout != null) {
                previewController.videoEnabled = true;
                previewController.mainHandler.postDelayed(previewController.hideRunnable, 300L);
            }
        } else {
            KeyboardPreviewView keyboardPreviewView = ((KeyboardPreviewBinding) this.binding).previewView;
            previewController = keyboardPreviewView.preview;
            if (previewController != null) {
                GravitySensorHelper gravityHelper = previewController.gravityHelper;
                if (gravityHelper != null) {
                    GravityView gravityView = gravityHelper.gravityView;
                    // Teardown runs only while a listener is registered with both a view and a
                    // sensor manager. Clearing registered afterwards makes a second hide skip it.
                    if (gravityView != null && gravityHelper.sensorManager != null && gravityHelper.registered) {
                        GravityDrawer drawer = gravityView.drawer;
                        drawer.running = false;
                        drawer.hostView.invalidate();
                        gravityHelper.sensorManager.unregisterListener(gravityHelper.listener, gravityHelper.sensor);
                        gravityHelper.registered = false;
                    }
                }
                VideoPlayer videoPlayer = previewController.videoPlayer;
                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    previewController.videoPlayer.pause();
                }
                MediaController mediaController = previewController.mediaController;
                if (mediaController != null) {
                    mediaController.pause();
                }
            }
            previewController = keyboardPreviewView.preview;
            if (previewController != null) {
                previewController.videoEnabled = false;
                previewController.hidePopup();
                // Passing null removes every pending callback and message on mainHandler,
                // including a hideRunnable posted by the show branch that has not run yet.
                previewController.mainHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        View rootView = inflater.inflate(R.layout.main_keyboard_preview_fragment, container, false);
        // id is set before each lookup so that, when one fails, it still holds the missing view's
        // id. For example, if keyPopupTV is absent, the exception names the R.id.keyPopupTV
        // resource.
        int id = R.id.KeyboardContainer;
        KeyboardPreviewView keyboardPreviewView = ViewBindings.findChildViewById(rootView, id);
        if (keyboardPreviewView != null) {
            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer != null) {
                id = R.id.applyV;
                RippleTextView rippleText = ViewBindings.findChildViewById(rootView, id);
                if (rippleText != null) {
                    id = R.id.keyPopupTV;
                    TextView keyPopupTV = ViewBindings.findChildViewById(rootView, id);
                    if (keyPopupTV != null) {
                        id = R.id.keyboardBackgroundIV;
                        ImageView keyboardBackgroundIV = ViewBindings.findChildViewById(rootView, id);
                        if (keyboardBackgroundIV != null) {
                            id = R.id.keyboardView;
                            KeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
                            if (keyboardView != null) {
                                id = R.id.moreOptionIV;
                                ImageView moreOptionIV = ViewBindings.findChildViewById(rootView, id);
                                if (moreOptionIV != null) {
                                    id = R.id.splash_install_view;
                                    RelativeLayout splashInstallView = ViewBindings.findChildViewById(rootView, id);
                                    if (splashInstallView != null) {
                                        id = R.id.stickerIV;
                                        ImageView stickerIV = ViewBindings.findChildViewById(rootView, id);
                                        if (stickerIV != null) {
                                            id = R.id.stripeView;
                                            FrameLayout stripeView = ViewBindings.findChildViewById(rootView, id);
                                            if (stripeView != null) {
                                                // Every looked-up view must exist, but only five are
                                                // kept in the binding. The root must be a
                                                // ScrollView, or the cast throws ClassCastException.
                                                return new KeyboardPreviewBinding((ScrollView) rootView, keyboardPreviewView, adContainer, rippleText, stripeView);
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
        // Reached only when a lookup returned null, turning a layout mismatch into an error that
        // names the resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    // Picks setup, keyboard chooser or theme detail depending on the input method state.
    public static final void showKeyboardSetupOptions(KeyboardPreviewFragment fragment) {
        Context requireContext = fragment.requireContext();
        // New action objects are built on each call. Each holds the fragment so it can launch from
        // it when invoked.
        AppUtils.checkImeState(requireContext, new SetupKeyboardAction(fragment), new ChooseKeyboardAction(fragment), new DetailOpenAction(fragment));
    }

}
