package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.RateActivity;

import analytics3.AnalyticsTracker;
import app.util2.ExternalLinks;

/**
 * Treats this button as a five-star rating: opens the store page for this app and logs star 5.
 */
public final class RateStarClickListener implements View.OnClickListener {
    public final RateActivity activity;

    public RateStarClickListener(RateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RateActivity.dismissRatingDialog(activity);
        // Uses this app's own package name, so the listing opened is always this app.
        ExternalLinks.openStoreListing(activity.getApplicationContext(), activity.getApplicationContext().getPackageName());
        EventLogger.EventParams eventParams = new EventLogger.EventParams();
        // The rating is fixed at five; the view clicked is not read.
        eventParams.put("star", "5");
        activity.getApplicationContext();
        EventLogger.logEvent("rate_activity", "item_rate", "click", eventParams);
        Bundle bundle = new Bundle();
        bundle.putInt("star", 5);
        AnalyticsTracker.getInstance().logEvent("rate_activityitem_rate", bundle);
    }
}
