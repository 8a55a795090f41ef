/*
 * Forwards the index of every page the ViewPager selects to DetailActivity.selectPage, and holds
 * no state beyond the activity reference.
 */
package app.wallpaper.detail;

import androidx.viewpager.widget.ViewPager;

import com.bralerix.ui.detail.DetailActivity;

public final class DetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final DetailActivity activity;

    public DetailPageChangeListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        this.activity.selectPage(i);
    }
}
