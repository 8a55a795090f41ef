/*
 * Routes a click to one action picked by an integer type, casting the stored target to the class
 * that action needs. Type 0 goes back from the menu screen, 1 logs an apply click and opens
 * wallpaper detail with a null argument, 2 runs the push action, and any other value reloads the
 * 3D themes.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.bralerix.ui.MenuActivity;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.push.PushActivity;

import tracking.AnalyticsFactory;
import theme3d.ThemeCategory3dFragment;
import tracking.Analytics;

public final class ActivityActionClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ActivityActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The creator must pair type and target correctly, because a mismatched pair fails with
        // ClassCastException only when the click happens.
        switch (type) {
            case 0:
                ((MenuActivity) target).onBackPressed();
                return;
            case 1: {
                Context context = (Context) target;
                Analytics.logEvent(context, "wallpaper_page", "apply_click",
                        AnalyticsFactory.createExtras(context));
                WallpaperDetailActivity.companion
                        .start(context, null);
                return;
            }
            case 2:
                ((PushActivity) target).handlePushAction();
                return;
            default:
                ((ThemeCategory3dFragment) target).loadThemes();
                return;
        }
    }
}
