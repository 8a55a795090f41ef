/*
 * Wraps another clear-data dialog button listener. Each click first dismisses the dialog, then
 * forwards the dialog and action unchanged.
 */
package app.ui.listeners;

import androidx.annotation.NonNull;

import dialog.ClearDataDialog;
import dialog.DialogAction;

public class DialogCallbackDelegate implements ClearDataDialog.DialogButtonListener {

    public final ClearDataDialog.DialogButtonListener delegate;

    public DialogCallbackDelegate(ClearDataDialog.DialogButtonListener delegate) {
        // Must be non-null, since onClick calls it without a check.
        this.delegate = delegate;
    }

    @Override
    public void onClick(@NonNull ClearDataDialog dialog, @NonNull DialogAction action) {
        dialog.dismiss();
        delegate.onClick(dialog, action);
    }
}
