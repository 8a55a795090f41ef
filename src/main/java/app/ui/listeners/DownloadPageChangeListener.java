/*
 * Keeps the downloads activity in step with its ViewPager. On each page selection it records the
 * selected page, syncs the tab bar and rebuilds the options menu, and it ignores scroll callbacks.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.bralerix.ui.MyDownloadsActivity;

public final class DownloadPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MyDownloadsActivity activity;

    public DownloadPageChangeListener(MyDownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentPage = activity.pages.get(position);
        // When the page list yields null for a position, the tab is left as it is, but the menu
        // below is still refreshed.
        if (activity.currentPage != null) {
            activity.selectTab(activity.getCurrentTabIndex());
        }
        activity.invalidateOptionsMenu();
    }
}
