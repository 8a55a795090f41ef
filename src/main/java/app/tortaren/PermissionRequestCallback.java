/*
 * Serves as the button listener of the storage rationale dialog. Any press, whatever the action,
 * requests write-storage permission from the background fragment with code 3, the same code
 * OnBackgroundClickListener uses for a direct request.
 */
package app.tortaren;

import androidx.annotation.NonNull;

import dialog.ClearDataDialog;
import dialog.DialogAction;

public final class PermissionRequestCallback implements ClearDataDialog.DialogButtonListener {
    public final HighNativeSource2 fragment;

    public PermissionRequestCallback(HighNativeSource2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(@NonNull ClearDataDialog dialog, @NonNull DialogAction action) {
        fragment.backgroundFragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
    }
}
