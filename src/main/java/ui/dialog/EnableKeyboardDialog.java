/*
 * Shows the popup that asks the user to enable the keyboard and reports how the popup was closed.
 * bindContent reads the target and source arguments, fills the texts with the app name, attaches
 * the click listeners and logs an "activate_popup" show event with n set to 1. createBinding
 * checks that each required view exists, and onCreateDialog sizes the window as a centered,
 * undimmed card. closeReason starts empty, onCancel sets it, and onDestroyView publishes it as a
 * fragment result under "request_code_enable_args".
 */
package ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.EnableKeyboardBinding;
import app.ui.listeners.MultiActionClickListener;

import analytics.AnalyticsLogger;

import com.kika.modulesystem.R;

import dialog.BaseDialogFragment;

import tracking.AnalyticsFactory;

import tracking.Analytics;

import utils.DeviceInfo;

public final class EnableKeyboardDialog extends BaseDialogFragment {

    public static final Companion Companion = new Companion();

    /**
     * targetArgs and sourceArgs are only used as analytics extras. They stay empty when the dialog
     * has no arguments bundle.
     */
    public String targetArgs = "";
    public String sourceArgs = "";
    /**
     * onCancel sets this to "close_dialog" before it is sent back to the caller in onDestroyView.
     */
    public String closeReason = "";

    public EnableKeyboardDialog() {
        super();
    }

    @Override
    public void bindContent() {
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            // If a key is absent, target falls back to "all" and source to an empty string.
            String targetKeyBoard = arguments.getString("target_args", "all");
            this.targetArgs = targetKeyBoard;
            String source = arguments.getString("source_args", "");
            this.sourceArgs = source;
        }

        String appName = this.getString(R.string.app_name);
        EnableKeyboardBinding viewBinding = (EnableKeyboardBinding) this.binding;
        viewBinding.tvKeyboardName.setText(appName);
        viewBinding = (EnableKeyboardBinding) this.binding;
        // The button label is a format resource with the app name passed as its argument.
        viewBinding.tvEnableKeyboard.setText(this.getString(com.ikeyboard.theme.red.heartbeat.live.R.string.kb_setup_1_button_text, appName));
        viewBinding = (EnableKeyboardBinding) this.binding;
        viewBinding.tvEnableKeyboard.setOnClickListener(new DialogClickListener(this, 4));
        viewBinding = (EnableKeyboardBinding) this.binding;
        viewBinding.ivClose.setOnClickListener(new MultiActionClickListener(this, 1));
        FragmentActivity activity = this.requireActivity();
        AnalyticsLogger.Extras extras = AnalyticsFactory.createExtras(activity);
        // n is "1" for this popup, while SelectKeyboardDialog logs "2", so the two show events can
        // be told apart.
        extras.put("n", "1");
        extras.put("target", this.targetArgs);
        extras.put("source", this.sourceArgs);
        Analytics.logEvent(this.requireActivity(), "activate_popup", "show", extras);
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(com.ikeyboard.theme.red.heartbeat.live.R.layout.dialog_keyboard_enable, container, false);
        // id always names the view being checked, so the exception after the chain reports the
        // first view that is missing. For example, if ivEnable is absent, the message ends with
        // ivEnable's resource name.
        int id = com.ikeyboard.theme.red.heartbeat.live.R.id.flTitle;
        FrameLayout flTitle = ViewBindings.findChildViewById(view, com.ikeyboard.theme.red.heartbeat.live.R.id.flTitle);
        if (flTitle != null) {
            id = com.ikeyboard.theme.red.heartbeat.live.R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(view, com.ikeyboard.theme.red.heartbeat.live.R.id.ivClose);
            if (ivClose != null) {
                id = com.ikeyboard.theme.red.heartbeat.live.R.id.ivEnable;
                AppCompatImageView ivEnable = ViewBindings.findChildViewById(view, com.ikeyboard.theme.red.heartbeat.live.R.id.ivEnable);
                if (ivEnable != null) {
                    id = com.ikeyboard.theme.red.heartbeat.live.R.id.tvEnableKeyboard;
                    AppCompatTextView tvEnableKeyboard = ViewBindings.findChildViewById(view, com.ikeyboard.theme.red.heartbeat.live.R.id.tvEnableKeyboard);
                    if (tvEnableKeyboard != null) {
                        id = com.ikeyboard.theme.red.heartbeat.live.R.id.tvKeyboardName;
                        AppCompatTextView tvKeyboardName = ViewBindings.findChildViewById(view, com.ikeyboard.theme.red.heartbeat.live.R.id.tvKeyboardName);
                        if (tvKeyboardName != null) {
                            id = com.ikeyboard.theme.red.heartbeat.live.R.id.tvTitle;
                            AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, com.ikeyboard.theme.red.heartbeat.live.R.id.tvTitle);
                            if (tvTitle != null) {
                                id = com.ikeyboard.theme.red.heartbeat.live.R.id.viewBottom;
                                View viewBottom = ViewBindings.findChildViewById(view, com.ikeyboard.theme.red.heartbeat.live.R.id.viewBottom);
                                if (viewBottom != null) {
                                    // ivEnable and tvTitle must exist but are not kept in the
                                    // binding. The layout root must be a CardView, or the cast
                                    // fails.
                                    return new EnableKeyboardBinding((CardView) view, flTitle, ivClose, tvEnableKeyboard, tvKeyboardName, viewBottom);
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public void onCancel(DialogInterface dialog) {
        this.closeReason = "close_dialog";
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The back key still cancels, which runs onCancel, but taps outside the card do not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.requireContext(), com.ikeyboard.theme.red.heartbeat.live.R.color.transparent)));
            WindowManager.LayoutParams params = window.getAttributes();
            // The transparent background and zero dim leave only the card visible over an
            // undarkened screen.
            params.dimAmount = 0.0F;
            int margin = this.getResources().getDimensionPixelSize(com.ikeyboard.theme.red.heartbeat.live.R.dimen.kb_setup_enable_margin_space_size);
            // The margin is removed from both sides. For example, a 1080 px screen with a 48 px
            // margin gives a 984 px wide dialog.
            params.width = DeviceInfo.getScreenWidth(this.requireContext()) - margin * 2;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        if (window != null) {
            // requestFeature throws once the window content is set,
            // so this must run before the dialog's view is installed.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    public void onDestroyView() {
        // The result is sent every time the view is destroyed. A listener on
        // "request_code_enable_args" reads closeReason from "result_code_enable_args", which is
        // still empty unless onCancel ran.
        Bundle result = new Bundle(1);
        result.putString("result_code_enable_args", this.closeReason);
        FragmentKt.setFragmentResult(this, "request_code_enable_args", result);
        super.onDestroyView();
    }

    public static final class Companion {
    }
}
