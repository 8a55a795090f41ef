/*
 * Dialog button handler that, on click, asks the fragment for the camera permission with request
 * code 2, which BackgroundFragment answers after a grant by opening the camera picker.
 */
package background;

import androidx.annotation.NonNull;

import dialog.ClearDataDialog;
import dialog.DialogAction;

public final class CameraPermissionListener implements ClearDataDialog.DialogButtonListener {
    public final BackgroundFragment fragment;

    public CameraPermissionListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(@NonNull ClearDataDialog dialog, @NonNull DialogAction which) {
        this.fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 2);
    }
}
