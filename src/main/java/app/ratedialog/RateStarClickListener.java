/*
 * Handles the five-star button of the rate dialog. It closes the dialog and marks the popup as
 * shown. It then opens the store page for this app's own package name through ExternalLinks and
 * logs the click to AnalyticsTracker and EventLogger.
 */
package app.ratedialog;

import android.content.Context;
import android.view.View;

import analytics3.AnalyticsTracker;

import app.util2.ExternalLinks;

import com.bralerix.event.app.EventLogger;

public final class RateStarClickListener implements View.OnClickListener {

    public final RateDialogManager dialogManager;
    public final Context context;
    public final EventLogger.EventParams trackParams;

    public RateStarClickListener(RateDialogManager manager,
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
        ExternalLinks.openStore(context, context.getPackageName());

        String p = "Rate 5 stars";
        // These keys are added to the caller's params object, whose bundle is what
        // AnalyticsTracker receives below.
        trackParams.put("enter", p);
        trackParams.put("source", "downloaded_theme");
        String u = "rate_dialog_rate_star_btn";
        AnalyticsTracker.getInstance().logEvent(u, trackParams.bundle);

        p = "rate_dialog";
        u = "rate_star_btn";
        EventLogger.logEvent(p, u, "click", trackParams);
    }
}
