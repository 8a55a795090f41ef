/*
 * Handles the feedback button of the rate dialog. It closes the dialog and records in preferences
 * that the rate popup was shown. It then opens an email composer addressed to the app's feedback
 * email string resource and reports the click to both AnalyticsTracker and EventLogger with the
 * params it was built with.
 */
package app.ratedialog;

import android.content.Context;
import android.view.View;

import analytics3.AnalyticsTracker;

import app.util2.MailUtils;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;

public final class FeedbackClickListener implements View.OnClickListener {

    public final RateDialogManager dialogManager;
    public final Context context;
    public final EventLogger.EventParams trackParams;

    public FeedbackClickListener(RateDialogManager manager,
                          Context context,
                          EventLogger.EventParams params) {
        this.dialogManager = manager;
        this.context = context;
        this.trackParams = params;
    }

    @Override
    public void onClick(View view) {
        RateDialogManager.dismissDialog(dialogManager);
        RateDialogManager.markRatePopupShown();
        String u = context.getString(R.string.email);
        String label = context.getString(R.string.title_feedback);
        MailUtils.sendEmail(context, u, label);

        String p = "Feedback";
        // These keys are written into the caller's params object, so that object still carries
        // them after the click.
        trackParams.put("enter", p);
        trackParams.put("source", "downloaded_theme");
        u = "rate_dialog_feedback_btn";
        AnalyticsTracker physical = AnalyticsTracker.getInstance();
        // AnalyticsTracker receives the params' bundle field, so enter and source must be put
        // before this call.
        physical.logEvent(u, trackParams.bundle);

        p = "rate_dialog";
        u = "feedback_btn";
        EventLogger.logEvent(p, u, "click", trackParams);
    }
}
