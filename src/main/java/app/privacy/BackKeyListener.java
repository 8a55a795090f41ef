/*
 * A key listener for the privacy dialog that logs every back key event. Outside the EU it also
 * dismisses the dialog, shows the decline toast and consumes the key.
 */
package app.privacy;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.plugin.manager.App;

import tracking.Analytics;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final boolean isEu;
    public final Activity activity;

    public BackKeyListener(boolean isEu, Activity activity) {
        this.isEu = isEu;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Analytics.logEvent(App.getContext(), "privacy_pop",
                    "back_click");
            // In the EU case the key is logged but false is returned, leaving the back event to
            // the dialog's own handling.
            if (!isEu) {
                PrivacyDialog.dismiss(activity);
                Toast.makeText(activity,
                        activity.getString(R.string.privacy_no_toast), Toast.LENGTH_SHORT)
                        .show();
                return true;
            }
        }
        return false;
    }
}
