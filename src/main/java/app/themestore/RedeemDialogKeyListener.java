/*
 * Key listener for the redeem dialog. On a Back key release it shows an ExitDialogFragment tagged
 * "exit" through the redeem fragment's parent manager, then dismisses the redeem dialog and
 * consumes the event.
 */
package app.themestore;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import dialog.BaseDialogFragment;

public final class RedeemDialogKeyListener implements DialogInterface.OnKeyListener {
    public final RedeemDialogFragment redeemFragment;

    public RedeemDialogKeyListener(RedeemDialogFragment redeemDialogFragment) {
        this.redeemFragment = redeemDialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        RedeemDialogFragment redeemFragment = this.redeemFragment;
        int i = RedeemDialogFragment.DEFAULT_FLAG;
        // Back key released: swap this dialog for the exit dialog
        if (KeyEvent.KEYCODE_BACK != keyCode ||
                KeyEvent.ACTION_UP != event.getAction()) {
            // Key-down events and other keys return false, so they are not consumed.
            return false;
        }
        BaseDialogFragment exitDialogFragment = new ExitDialogFragment();
        // The manager is fetched before the dismissal below, while the redeem fragment is still
        // attached.
        FragmentManager parentFragmentManager = redeemFragment.getParentFragmentManager();
        exitDialogFragment.showDialog(parentFragmentManager, "exit");
        redeemFragment.dismissAllowingStateLoss();
        return true;
    }
}
