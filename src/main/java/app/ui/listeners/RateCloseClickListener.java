/*
 * Handles the rating screen's close button: it dismisses the rating dialog, finishes the activity,
 * then logs the close through both the app event logger and the analytics tracker.
 */
package app.ui.listeners;

import android.view.View;

import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.RateActivity;

import analytics3.AnalyticsTracker;

public final class RateCloseClickListener implements View.OnClickListener {
    public final RateActivity activity;

    public RateCloseClickListener(RateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RateActivity.dismissRatingDialog(activity);
        activity.finish();
        activity.getApplicationContext();
        EventLogger.logEvent("rate_activity", "item_close", "click", null, null);
        AnalyticsTracker.getInstance().logEvent("rate_activityitem_close", null);
    }
}
