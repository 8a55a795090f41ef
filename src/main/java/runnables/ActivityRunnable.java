/*
 * Posted to a theme content page so it runs after layout: it puts the preview image in front of
 * its siblings and scrolls the scroll view back to the top.
 */
package runnables;

import com.bralerix.ui.ThemeContentActivity;

import app.ui.binding.ActivityThemeContentBinding;

/** Work posted to a page's view, run once layout has happened. */
public final class ActivityRunnable implements Runnable {
    public final ThemeContentActivity activity;

    public ActivityRunnable(ThemeContentActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityThemeContentBinding binding = (ActivityThemeContentBinding) activity.getBinding();
        binding.previewImage.bringToFront();
        binding.scrollView.scrollTo(0, 0);
    }
}
