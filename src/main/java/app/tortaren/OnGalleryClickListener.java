/*
 * Opens the background fragment's image picker in mode 1 for a gallery tap, then clears the
 * tracked background URL and logs the tap to EventLogger and AnalyticsTracker, with no permission
 * check here.
 */
package app.tortaren;

import android.app.Application;
import android.view.View;

import analytics3.AnalyticsTracker;
import app.theme.creator.CustomBackgroundTracker;
import com.bralerix.event.app.EventLogger;

public final class OnGalleryClickListener implements View.OnClickListener {
    public final HighNativeSource2 fragment;

    public OnGalleryClickListener(HighNativeSource2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.backgroundFragment.openImagePicker(1);
        Application application = (Application) view.getContext().getApplicationContext();
        CustomBackgroundTracker.currentBackgroundUrl = null;
        EventLogger.logEvent("customized", "gallery", "item", null);
        AnalyticsTracker.getInstance().logEvent("customized_gallery", null);
    }
}
