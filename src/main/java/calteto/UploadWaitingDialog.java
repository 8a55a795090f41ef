/*
 * Waiting dialog for a sticker upload whose Cancel button runs CancelUploadListener to stop the
 * pending requests and close this dialog.
 */
package calteto;

import androidx.appcompat.app.AlertDialog;

import com.ikeyboard.theme.red.heartbeat.live.R;

public class UploadWaitingDialog extends BaseCalteTo {

    @Override
    public final int getLayoutRes() {
        return R.layout.dialogfg_sticker2_upload_sticker_waiting;
    }

    @Override
    public final AlertDialog.Builder configureNegativeButton(AlertDialog.Builder builder) {
        // The upload is cancelled only if callback has been set to the upload activity before the
        // click; otherwise the click only closes the dialog.
        return builder.setNegativeButton(activity.getResources().getString(R.string.sticker2_store_cancel),
                new CancelUploadListener());
    }

}
