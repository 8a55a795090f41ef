/*
 * Handles a wallpaper tap. It logs whether the wallpaper app is installed as status "1" or "0". It
 * then opens the picker in mode 17 when the app is installed, or opens the app's store page and
 * sets BackgroundFragment.shouldRefresh when it is not.
 */
package app.tortaren;

import android.app.Application;
import android.view.View;

import app.util2.ExternalLinks;
import background.BackgroundFragment;
import com.bralerix.event.app.EventLogger;

public final class OnWallpaperClickListener implements View.OnClickListener {
    public final HighNativeSource2 fragment;

    public OnWallpaperClickListener(HighNativeSource2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Application application = (Application) view.getContext().getApplicationContext();

        boolean installed = fragment.wallpaperInstalled;
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.bundle.putString("status", installed ? "1" : "0");
        EventLogger.logEvent("customized", "wallpaper_click", "page", params);
        if (fragment.wallpaperInstalled) {
            fragment.backgroundFragment.openImagePicker(17);
        } else {
            // The static flag is set before the store page opens, so it stays set for whichever
            // BackgroundFragment reads it next.
            BackgroundFragment.shouldRefresh = true;
            // The referrer parameter is URL-encoded, so the store receives "utm_source=pro
            // keyboard".
            ExternalLinks.openUrl(view.getContext(), "https://play.google.com/store/apps/details?id=com.kika.wallpaper&referrer=utm_source%3Dpro%20keyboard", null);
        }
    }
}
