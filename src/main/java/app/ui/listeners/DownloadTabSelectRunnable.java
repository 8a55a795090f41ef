/*
 * Selects a downloads page by position without animation and then restyles the tabs, packaged as a
 * Runnable that can be posted to run later.
 */
package app.ui.listeners;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.ui.MyDownloadsActivity;

import app.util2.TabLayoutUtils;

public final class DownloadTabSelectRunnable implements Runnable {
    public final MyDownloadsActivity activity;
    public final int position;

    public DownloadTabSelectRunnable(MyDownloadsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        // If the pager is not yet set, nothing happens, so neither the page nor the tab colors
        // change.
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(position, false);
            TabLayoutUtils.updateTabStyles(activity.tabLayout, R.color.download_tab_selected_text_color, R.color.download_tab_normal_color);
        }
    }
}
