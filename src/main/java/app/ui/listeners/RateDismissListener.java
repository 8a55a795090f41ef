/*
 * When the rating dialog is dismissed, records that the rate popup has been shown and finishes the
 * activity, so a dismissal by any path ends the rating screen.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.bralerix.ui.RateActivity;

import app.ratedialog.RateDialogManager;

public final class RateDismissListener implements DialogInterface.OnDismissListener {
    public final RateActivity activity;

    public RateDismissListener(RateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.getApplicationContext();
        RateDialogManager.markRatePopupShown();
        activity.finish();
    }
}
