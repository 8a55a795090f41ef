/*
 * On a tap, starts the activity built from the "home" intent, then records the entry with two
 * separate analytics loggers under different event names.
 */
package app.theme.picker;

import android.view.View;

import com.bralerix.event.app.EventLogger;
import com.bralerix.tortaren.TortaRenActivity;

import analytics3.AnalyticsTracker;

public final class DiyEntryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        v.getContext().startActivity(TortaRenActivity.newIntent(v.getContext(), "home"));
        v.getContext();
        EventLogger.logEvent("diy_foryou", "enter", "enter", null);
        AnalyticsTracker.getInstance().logEvent("diy_foryou_enter", null);
    }
}
