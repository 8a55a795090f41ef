/*
 * Re-colors the downloads tab bar with the selected-text and normal colors whenever a tab becomes
 * selected; unselect and reselect events do nothing.
 */
package app.ui.listeners;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.ui.MyDownloadsActivity;

import app.util2.TabLayoutUtils;

public final class DownloadTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MyDownloadsActivity activity;

    public DownloadTabSelectedListener(MyDownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The tab argument is not used; the styling works from the whole tab layout passed in.
        TabLayoutUtils.updateTabStyles(activity.tabLayout,
                R.color.download_tab_selected_text_color,
                R.color.download_tab_normal_color);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
