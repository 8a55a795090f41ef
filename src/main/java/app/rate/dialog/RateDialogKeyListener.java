/*
 * Logs a close event when the back key is released over the rating dialog. It never consumes the
 * key, so the dialog's normal back handling, a cancel, still runs.
 */
package app.rate.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class RateDialogKeyListener implements DialogInterface.OnKeyListener {
    public final RateDialog dialog;

    public RateDialogKeyListener(RateDialog rateDialog) {
        this.dialog = rateDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Back key released
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            RateDialog.logCloseClick(this.dialog);
            return false;
        }
        return false;
    }
}
