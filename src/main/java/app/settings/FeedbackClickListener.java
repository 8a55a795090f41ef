/*
 * Handles the feedback item in UserMineFragment by opening an email compose with the address and
 * subject taken from string resources, then records the click with both EventLogger and
 * AnalyticsTracker.
 */
package app.settings;

import android.view.View;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;

import analytics3.AnalyticsTracker;
import app.util2.MailUtils;

public final class FeedbackClickListener implements View.OnClickListener {
    public final UserMineFragment fragment;

    public FeedbackClickListener(UserMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final String email = fragment.getString(R.string.email);
        String subject = fragment.getString(R.string.title_feedback);
        MailUtils.sendEmail(fragment.getActivity(), email, subject);
        fragment.getContext();
        EventLogger.logEvent("app_menu", "feedback", "item", null, null);
        AnalyticsTracker.getInstance().logEvent("app_menu_feedback", null);
    }
}
