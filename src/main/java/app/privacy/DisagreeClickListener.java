/*
 * The privacy dialog's disagree handler: it stores that consent was refused, logs the no-button
 * click, dismisses the dialog for the activity and then shows the decline toast.
 */
package app.privacy;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.plugin.manager.App;

import config.AppConfig;

import tracking.Analytics;

public final class DisagreeClickListener implements View.OnClickListener {
    public final Activity activity;

    public DisagreeClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Set explicitly to false, so any earlier agreement held in the flag is overwritten.
        AppConfig.privacyAgreed = false;
        Analytics.logEvent(App.getContext(),
                "privacy_pop",
                "no_button_click");
        PrivacyDialog.dismiss(activity);
        Toast.makeText(activity, activity.getString(R.string.privacy_no_toast), Toast.LENGTH_SHORT)
                .show();
    }
}
