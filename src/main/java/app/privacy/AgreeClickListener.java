/*
 * The privacy dialog's agree handler: it records consent in AppConfig.privacyAgreed, logs a button
 * click under the EU or standard privacy event name, shows the agree toast and dismisses the
 * dialog for the activity.
 */
package app.privacy;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.plugin.manager.App;

import config.AppConfig;

import tracking.Analytics;

public final class AgreeClickListener implements View.OnClickListener {
    public final boolean isEu;
    public final Activity activity;

    public AgreeClickListener(boolean isEu, Activity activity) {
        this.isEu = isEu;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppConfig.privacyAgreed = true;
        // isEu only changes the event name, for example true logs eu_privacy_pop with
        // button_click.
        Analytics.logEvent(
                isEu ? App.getContext() : App.getContext(),
                isEu ? "eu_privacy_pop" : "privacy_pop",
                "button_click");
        Toast.makeText(activity,
                activity.getString(R.string.privacy_agree_toast), Toast.LENGTH_SHORT).show();
        PrivacyDialog.dismiss(activity);
    }
}
