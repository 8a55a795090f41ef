/*
 * On dialog dismissal, calls onDismissed on the held PrivacyDialog.DismissCallback only when that
 * field is non-null.
 */
package app.privacy;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final PrivacyDialog.DismissCallback listener = null;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
