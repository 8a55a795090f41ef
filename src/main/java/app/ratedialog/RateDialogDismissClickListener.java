/*
 * Closes the rate dialog through RateDialogManager.dismissDialog, without marking the popup as
 * shown or logging anything.
 */
package app.ratedialog;

import android.view.View;

public final class RateDialogDismissClickListener implements View.OnClickListener {
    public final RateDialogManager manager;

    public RateDialogDismissClickListener(RateDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        RateDialogManager.dismissDialog(manager);
    }
}
