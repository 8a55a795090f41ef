/*
 * Whatever action is clicked in the rationale dialog, asks the adapter's host fragment for write
 * storage permission using request code 148, the same code ThemeClickListener uses for its direct
 * request.
 */
package app.tortaren;

import androidx.annotation.NonNull;

import dialog.ClearDataDialog;
import dialog.DialogAction;

public final class RationaleCallback implements ClearDataDialog.DialogButtonListener {
    public final ButtonEffectAdapter adapter;

    public RationaleCallback(final ButtonEffectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(@NonNull final ClearDataDialog dialog, final @NonNull DialogAction action) {
        this.adapter.host.requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 148);
    }
}
