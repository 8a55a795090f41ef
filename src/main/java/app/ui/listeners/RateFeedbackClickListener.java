/*
 * Handles the feedback button on the rating screen. It dismisses the rating dialog, opens an email
 * draft to the configured feedback address with a feedback title, and logs the click.
 */
package app.ui.listeners;

import android.view.View;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.RateActivity;

import analytics3.AnalyticsTracker;
import app.util2.MailUtils;

public final class RateFeedbackClickListener implements View.OnClickListener {
    public final RateActivity activity;

    public RateFeedbackClickListener(RateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RateActivity.dismissRatingDialog(activity);
        MailUtils.sendEmail(activity.getApplicationContext(),
                activity.getApplicationContext().getString(R.string.email),
                activity.getApplicationContext().getString(R.string.title_feedback));
        // One parameter set, marking the entry as Feedback from downloaded_theme, feeds both
        // loggers; the tracker receives its underlying bundle.
        EventLogger.EventParams eventParams = new EventLogger.EventParams();
        eventParams.put("enter", "Feedback");
        eventParams.put("source", "downloaded_theme");
        AnalyticsTracker.getInstance().logEvent("rate_activity_feedback_btn", eventParams.bundle);
        activity.getApplicationContext();
        EventLogger.logEvent("rate_activity", "feedback_btn", "click", eventParams);
    }
}
