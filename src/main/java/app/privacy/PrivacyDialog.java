/*
 * Shows the consent dialog through one static Dialog. Each show first closes any earlier dialog.
 * It then fills in the EU or general wording and a clickable policy link, and attaches listeners
 * for agree, disagree, the back key and dismissal. Only one consent dialog exists at a time.
 */
package app.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;

/**
 * The consent dialog: EU or other wording, a link to the policy, agree and disagree buttons.
 */
public final class PrivacyDialog {
    public interface DismissCallback {
        void onDismissed();
    }

    /**
     * Holds the last dialog shown; it is cleared by dismiss.
     */
    private static Dialog dialog;

    public static void show(Activity activity, boolean isEu) {
        dismiss(activity);
        dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(R.layout.privacy_dialog);
        // A touch outside does not close the dialog, so it only goes away through its buttons, the
        // back key listener or dismiss.
        dialog.setCanceledOnTouchOutside(false);
        String appName = activity.getString(com.kika.modulesystem.R.string.app_name);
        ((TextView) dialog.findViewById(R.id.content)).setText(isEu
                ? activity.getString(R.string.privacy_eu_content)
                : activity.getString(R.string.privacy_content_dialog, appName));
        SpannableStringBuilder link = new SpannableStringBuilder(activity.getString(R.string.you_can_read) + " ");
        // The span begins after the lead-in text and its trailing space, so only the policy words
        // are clickable.
        int start = link.length();
        link.append(activity.getString(R.string.privacy_policy));
        link.setSpan(new PrivacyLinkSpan(activity), start, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView linkView = dialog.findViewById(R.id.text1);
        linkView.setText(link);
        // Without LinkMovementMethod the TextView would not pass clicks to the span.
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.yes).setOnClickListener(new AgreeClickListener(isEu, activity));
        dialog.findViewById(R.id.no).setOnClickListener(new DisagreeClickListener(activity));
        dialog.setOnKeyListener(new BackKeyListener(isEu, activity));
        dialog.setOnDismissListener(new DismissListener());
        dialog.show();
    }

    public static void dismiss(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is cleared even when the dialog was no longer showing, so the next show
        // starts fresh.
        dialog = null;
    }
}
