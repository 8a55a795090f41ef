/*
 * Handles the cancel button of the clear-data dialog by logging an analytics event, then having
 * the owning fragment close its dialog and drop its reference.
 */
package app.settings;

import androidx.annotation.NonNull;

import dialog.ClearDataDialog;
import dialog.DialogAction;
import analytics3.AnalyticsTracker;

public final class ClearDataCancelListener implements ClearDataDialog.DialogButtonListener {
    public final AdvancedSettingsFragment settingsFragment;

    @Override
    public void onClick(@NonNull ClearDataDialog dialog, @NonNull DialogAction action) {
        // The joined event name is "data_clear_cancel", logged with no extra parameters.
        AnalyticsTracker.getInstance().logEvent(
                "data_clear".concat("_").concat("cancel"), null);
        settingsFragment.dismissClearDataDialog();
    }

    public ClearDataCancelListener(AdvancedSettingsFragment fragment) {
        this.settingsFragment = fragment;
    }
}
