/*
 * Click handler for the downloads entry of UserMineFragment. It starts MyDownloadsActivity with an
 * intent built from the fragment's activity, then logs an app_menu downloaded event.
 */
package app.settings;

import android.view.View;

import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.MyDownloadsActivity;

public final class DownloadsClickListener implements View.OnClickListener {
    public final UserMineFragment fragment;

    public DownloadsClickListener(UserMineFragment userMineFragment) {
        this.fragment = userMineFragment;
    }

    @Override
    public final void onClick(View view) {
        UserMineFragment userMineFragment = this.fragment;
        userMineFragment.startActivity(MyDownloadsActivity.createIntent(userMineFragment.getActivity()));
        this.fragment.getContext();
        // Logged after startActivity, so a failure there skips the event.
        EventLogger.logEvent("app_menu", "downloaded", "item", null, null);
    }
}
