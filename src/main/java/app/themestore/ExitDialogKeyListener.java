/*
 * Key listener for the exit dialog that finishes the activity hosting the fragment on a Back key
 * release and consumes that event.
 */
package app.themestore;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class ExitDialogKeyListener implements DialogInterface.OnKeyListener {
    public final ExitDialogFragment exitFragment;

    public ExitDialogKeyListener(ExitDialogFragment exitDialogFragment) {
        this.exitFragment = exitDialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        ExitDialogFragment exitFragment = this.exitFragment;
        int i = ExitDialogFragment.DEFAULT_FLAG;
        // Back key released: close the whole activity
        if (KeyEvent.KEYCODE_BACK != keyCode ||
                KeyEvent.ACTION_UP != event.getAction()) {
            // Key-down events and other keys return false, so they are not consumed here.
            return false;
        }
        exitFragment.requireActivity().finish();
        return true;
    }
}
