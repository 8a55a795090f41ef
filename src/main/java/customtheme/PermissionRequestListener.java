/*
 * Dialog button handler that, on any action, requests the write-storage permission through the
 * holder's fragment. It uses request code 4, the same code the holder uses.
 */
package customtheme;

import android.Manifest;

import androidx.annotation.NonNull;

import dialog.ClearDataDialog;
import dialog.DialogAction;

public final class PermissionRequestListener implements ClearDataDialog.DialogButtonListener {
	public final CustomThemeButtonViewHolder holder;

	@Override
	public final void onClick(@NonNull ClearDataDialog dialog, @NonNull DialogAction action) {
		holder.fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
	}

	public PermissionRequestListener(CustomThemeButtonViewHolder holder) {
		this.holder = holder;
	}
}
