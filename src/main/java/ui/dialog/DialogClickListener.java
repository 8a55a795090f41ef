package ui.dialog;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import analytics.AnalyticsLogger;
import app.themestore.ExitDialogFragment;
import tracking.Analytics;
import tracking.AnalyticsFactory;

/**
 * Click listener shared by dialogs: type 3 (exit pop-up declined) closes the dialog and stays; type 4
 * the enable-keyboard pop-up's button, which opens the system keyboard settings and logs the click.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public DialogClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // Any type but 4 is handled as the exit dialog, so target must then be an
        // ExitDialogFragment.
        if (type != 4) {
            ((ExitDialogFragment) target).dismissAllowingStateLoss();
            return;
        }
        EnableKeyboardDialog dialog = (EnableKeyboardDialog) target;
        // The settings screen opens before logging, and the click is logged whether or not the
        // user then enables the keyboard.
        dialog.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
        AnalyticsLogger.Extras extras = AnalyticsFactory.createExtras(dialog.requireActivity());
        // "n" is 1 here and 2 for the select pop-up, which separates the two under the same
        // "activate_popup" event.
        extras.put("n", "1");
        extras.put("target", dialog.targetArgs);
        extras.put("source", dialog.sourceArgs);
        Analytics.logEvent(dialog.requireActivity(), "activate_popup", "click", extras);
    }
}
