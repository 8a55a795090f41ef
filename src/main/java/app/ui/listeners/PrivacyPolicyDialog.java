/*
 * Shows a one-time privacy consent dialog and records the user's choice in preferences.
 * showPrivacyDialog builds the dialog only while the privacy_has_show flag is unset, and it
 * returns whether it showed the dialog. The yes and no buttons share one click listener that
 * stores the result, logs it, sets the flag and dismisses. In forced mode the No button is hidden
 * and Back does nothing. isEuCountry separately checks the device region against a fixed code
 * list.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.inputmethod.latin.setup.SetupDialog;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;

import utils.DeviceInfo;
import util.PrefStore;
import config.AppConfig;

public final class PrivacyPolicyDialog {

    /**
     * Set by showPrivacyDialog; the click and key listeners dismiss through this field, so it must
     * be built before either of them fires.
     */
    public SetupDialog dialog;
    /**
     * Two-letter region codes that isEuCountry compares case-insensitively.
     */
    public static String[] euCountryCodes = {
            "AT", "BE", "BG", "HR", "CY", "CZ",
            "DK", "EE", "FI", "FR", "DE", "GR",
            "HU", "IE", "IT", "LV", "LT", "LU",
            "MT", "NL", "PL", "PT", "RO", "SK",
            "SI", "ES", "SE", "GB"
    };

    /**
     * Static, and overwritten by every showPrivacyDialog call, even calls that find the dialog
     * already shown.
     */
    public static Boolean forceShow = false;
    /**
     * Must be assigned before showPrivacyDialog is called; the dialog takes the value when it is
     * built, so a later reassignment does not reach an existing dialog.
     */
    public DialogInterface.OnDismissListener dismissListener;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {

            // Any view other than yes, including no, counts as a refusal and leaves authorization
            // unchanged.
            String action = "privacy_policy_no";

            if (view.getId() == R.id.yes) {
                AppConfig.isAuthorized = true;
                PrefStore.putBoolean("authorization_status", true);
                action = "privacy_policy_yes";
            }
            view.getContext();
            EventLogger.logEvent("privacy_policy", action, "item", null);
            // The flag is set for both answers, so the dialog is not offered again after either
            // choice.
            PrefStore.putBoolean("privacy_has_show", true);
            dialog.dismiss();
        }
    };

    public final boolean showPrivacyDialog(final Context context, final boolean bForce) {

        boolean result = true;
        forceShow = bForce;

        // Once the flag is set, the method returns false without building anything, even when
        // bForce is true.
        boolean show = PrefStore.getBoolean("privacy_has_show", false);
        if (!show) {
            final SetupDialog.Builder builder = new SetupDialog.Builder(context);
            builder.cancelable = true;
            builder.setLayout(R.layout.privacy_dialog);
            builder.theme = R.style.Dialog;

            builder.title = DeviceInfo.getAppName(context);
            builder.icon = DeviceInfo.getAppIconResId(context);
            builder.setOnClickListener(R.id.yes, clickListener);
            builder.setOnClickListener(R.id.no, clickListener);

            dialog = builder.build();

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Back is always consumed. When not forced it also dismisses, sets the flag
                    // and logs; when forced it is simply ignored. Other keys fall through to
                    // default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (!bForce) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            PrefStore.putBoolean("privacy_has_show", true);
                            EventLogger.logEvent("privacy_policy", "privacy_policy_back", "item", null);
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            });

            dialog.setOnDismissListener(dismissListener);

            TextView textView1 = (TextView) dialog.getView(R.id.text1);

            SpannableStringBuilder agreementSB = new SpannableStringBuilder();
            agreementSB.append(context.getResources().getString(R.string.you_can_read));
            agreementSB.append(" ");

            // Start offset of the policy text, so the color and click spans cover only that part
            // and not the lead-in sentence.
            int preSize = agreementSB.length();

            agreementSB.append(context.getResources().getString(R.string.privacy_policy));
            ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(
                    R.color.neon_primary_color));

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    view.getContext();
                    EventLogger.logEvent("privacy_policy", "privacy_policy_click", "item", null);
                    // Failures to start the viewer, such as no activity able to handle the URL,
                    // are caught and printed so the tap does not crash the dialog.
                    try {
                        Intent intent;
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.app-policy.example/privacy_en_sticker_kb.html"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            agreementSB.setSpan(clickableSpan, preSize, agreementSB.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementSB.setSpan(fcs, preSize, agreementSB.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView1.setText(agreementSB);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            textView1.setMovementMethod(LinkMovementMethod.getInstance());

            TextView textView = (TextView) dialog.getView(com.applovin.sdk.R.id.content);
            // The content string is a format template filled with the app name.
            textView.setText(String.format(context.getResources().getString(R.string.privacy_content_dialog), context.getResources().getString(com.kika.modulesystem.R.string.app_name)));
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            dialog.getView(R.id.no).setVisibility((bForce ? View.GONE : View.VISIBLE));

            EventLogger.logEvent("privacy_policy", "privacy_policy_show", "item", null);
            dialog.show();
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Returns true when the region matches any listed code; a null region never matches, because
     * equalsIgnoreCase returns false for null.
     */
    public static boolean isEuCountry() {
        String countryCode = DeviceInfo.getRegion();
        boolean result = false;
        for (String itr : euCountryCodes) {
            if (itr.equalsIgnoreCase(countryCode)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
