/*
 * Click listener that dismisses the dialog held weakly in ShareUtils.dialogRef, then clears and
 * nulls that reference so later clicks do nothing.
 */
package app.util2;

import android.view.View;

import com.android.inputmethod.latin.setup.SetupDialog;

public final class DismissDialogListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (ShareUtils.dialogRef != null) {
            SetupDialog d = ShareUtils.dialogRef.get();
            if (d != null) {
                d.dismiss();
                ShareUtils.dialogRef.clear();
                ShareUtils.dialogRef = null;
            }
        }
    }
}
