/*
 * Consumes back key presses for a dialog: onKey returns true for KEYCODE_BACK on both down and up
 * events, so back never closes it.
 */
package app.settings;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDialogListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
