/*
 * Receives the result of the setup screen started through keyboardLauncher and, on success, opens
 * the detail screen for "keyboard".
 */
package app.theme.preview;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.detail.DetailActivity;

import analytics3.SoundPermissionGate;

public final class KeyboardResultCallback implements ActivityResultCallback {
    public final KeyboardPreviewFragment owner;

    public KeyboardResultCallback(KeyboardPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The callback is raw, so the result arrives as Object. The cast holds because the
        // launcher uses StartActivityForResult, which delivers ActivityResult.
        ActivityResult res = (ActivityResult) result;

        // A cancelled or failed result does nothing.
        if (res.getResultCode() == Activity.RESULT_OK) {
            boolean reportShow = !SoundPermissionGate.isAllowed(this.owner.requireContext());
            DetailActivity.Launcher.launch(this.owner, "keyboard", 0, reportShow, 4);
        }
    }
}
