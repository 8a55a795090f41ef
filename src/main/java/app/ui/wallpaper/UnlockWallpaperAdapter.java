/*
 * Wallpaper list adapter that puts locked wallpapers behind a rewarded ad. When the
 * general_rewarded ad cache exists and can show, the wallpaper is stored on the fragment as
 * pending and the ad is shown. Otherwise, and for every unlocked wallpaper, the detail screen
 * opens directly.
 */
package app.ui.wallpaper;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.ui.detail.WallpaperDetailActivity;

import java.util.ArrayList;

import ads2.AdCache;
import ads2.AdManager;

public final class UnlockWallpaperAdapter extends WallpaperAdapter {

    public final WallpaperPreviewFragment fragment;

    public UnlockWallpaperAdapter(WallpaperPreviewFragment fragment, ArrayList<Item> wallpapers) {
        super(wallpapers);
        this.fragment = fragment;
    }

    @Override
    public final void onWallpaperClick(Wallpaper wallpaper) {
        if (WallpaperKt.isLocked(wallpaper)) {
            AdCache adCache = AdManager.getAdCache("general_rewarded");
            boolean canShow = false;
            if (adCache != null) {
                canShow = adCache.canShow(null);
            }

            // A missing cache or one that cannot show lets a locked wallpaper fall through and
            // open the detail screen anyway.
            if (canShow) {
                // Remember the wallpaper and show the rewarded ad before opening it
                WallpaperPreviewFragment fragment = this.fragment;
                fragment.setPendingWallpaper(wallpaper);
                FragmentActivity activity = fragment.requireActivity();
                AdCache rewardedAd = AdManager.getAdCache("general_rewarded");
                // The cache is looked up a second time; if it is now null, the method returns
                // without showing an ad or opening the detail screen.
                if (rewardedAd == null) {
                    return;
                }
                rewardedAd.showAd(activity);
                return;
            }
        }

        WallpaperDetailActivity.Companion companion = WallpaperDetailActivity.companion;
        Context context = this.fragment.requireContext();
        companion.start(context, wallpaper);
    }
}
