/*
 * Logs a cancel event whenever the rating dialog is cancelled, for example by the back key; it
 * does not call the dialog's callback.
 */
package app.rate.dialog;

import android.content.DialogInterface;

import com.bralerix.plugin.manager.App;

import tracking.Analytics;

public final class RateDialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Analytics.logEvent(App.getContext(), "theme_rate_dialog", "canceled");
    }
}
