/*
 * Handles the confirm button of the clear-data dialog with three steps: it logs an analytics
 * event, shows the clear_data_success toast, then has the fragment close and forget its dialog.
 */
package app.settings;

import androidx.annotation.NonNull;

import com.ikeyboard.theme.red.heartbeat.live.R;

import dialog.ClearDataDialog;
import dialog.DialogAction;
import app.keyboard.support.KeyboardBoards;
import analytics3.AnalyticsTracker;

public final class ClearDataConfirmListener implements ClearDataDialog.DialogButtonListener {
    public final AdvancedSettingsFragment settingsFragment;

    @Override
    public void onClick(@NonNull ClearDataDialog dialog, @NonNull DialogAction action) {
        //清空数据统计
        AnalyticsTracker.getInstance().logEvent(
                "data_clear".concat("_").concat("yes"), null);
        // The toast is shown before the dialog is dismissed.
        KeyboardBoards.showToast(R.string.clear_data_success);
        settingsFragment.dismissClearDataDialog();
    }

    public ClearDataConfirmListener(AdvancedSettingsFragment fragment) {
        this.settingsFragment = fragment;
    }
}
