/*
 * Finishes setup of the image viewer: it resumes the postponed shared-element enter transition,
 * then attaches a page listener to the viewer's pager. That listener compares each newly selected
 * page with the activity's stored current position. A step of exactly one page forward or back
 * moves the pelreZo index by one within its bounds and replays its animator with a show or hide
 * update listener, while larger jumps leave the index alone. Every selection then stores the new
 * position and sends a tracking event.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.bralerix.ui.ImageShowActivity;

import pelrezo.TipHideListener;
import pelrezo.TipShowListener;

public final class ImageShowSetupRunnable implements Runnable {
    public final ImageShowActivity activity;

    public ImageShowSetupRunnable(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.supportStartPostponedEnterTransition();
        activity.viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {

                    @Override
                    public final void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public final void onPageSelected(int position) {
                        // For example, going from page 3 to page 4 gives 1, and the index advances
                        // only if currentIndex is below tipCount - 1, so it stays within 0 to
                        // tipCount - 1.
                        if (position - activity.currentPosition == 1) {
                            if (activity.pelreZo.currentIndex < (activity.pelreZo.tipCount - 1)) {
                                activity.pelreZo.currentIndex++;
                                activity.pelreZo.animator.removeAllUpdateListeners();
                                activity.pelreZo.animator.addUpdateListener(
                                        new TipShowListener(activity.pelreZo));
                                activity.pelreZo.animator.start();
                            }
                        } else if (position - activity.currentPosition == -1) {
                            if (activity.pelreZo.currentIndex != 0) {
                                activity.pelreZo.currentIndex--;
                                activity.pelreZo.animator.removeAllUpdateListeners();
                                activity.pelreZo.animator.addUpdateListener(
                                        new TipHideListener(activity.pelreZo));
                                activity.pelreZo.animator.start();
                            }
                        }

                        activity.currentPosition = position;
                        activity.tracker.track("image_show_page_selected", position);
                    }
                }
        );
    }
}
