/*
 * Dismisses the clear-data dialog on any button action. It then passes the same dialog and action
 * to next when next is non-null.
 */
package app.ui.listeners;

import androidx.annotation.NonNull;

import dialog.ClearDataDialog;
import dialog.DialogAction;

public class ChainedDialogCallback implements ClearDataDialog.DialogButtonListener {

    public final ClearDataDialog.DialogButtonListener next = null;

    @Override
    public void onClick(@NonNull ClearDataDialog dialog, @NonNull DialogAction action) {
        dialog.dismiss();
        if (next != null) {
            next.onClick(dialog, action);
        }
    }
}
