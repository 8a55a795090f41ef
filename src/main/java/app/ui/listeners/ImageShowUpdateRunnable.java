/*
 * Has the image viewer's presenter display currentItem, read when run() executes rather than when
 * the runnable was created.
 */
package app.ui.listeners;

import com.bralerix.ui.ImageShowActivity;

public final class ImageShowUpdateRunnable implements Runnable {
    public final ImageShowActivity activity;

    public ImageShowUpdateRunnable(ImageShowActivity imageShowActivity) {
        this.activity = imageShowActivity;
    }

    @Override
    public void run() {
        activity.presenter.display(activity.currentItem);
    }
}
