package n0;

import android.content.Intent;

import app.clipboard.ThemeMenu;
import com.bralerix.tortaren.TortaRenActivity;

/**
 * The theme menu's "customize" card (type 3): opens the theme creator on a new theme.
 */
public final class ViewTask implements Runnable {
    public final ThemeMenu menu;

    /**
     * type is not kept; every run opens the creator.
     */
    public ViewTask(ThemeMenu menu, int type) {
        this.menu = menu;
    }

    @Override
    public void run() {
        // No theme is passed, so the creator starts on a new one.
        Intent intent = TortaRenActivity.newIntent(menu.context, null);
        // Android requires this flag to start an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        menu.context.startActivity(intent);
    }
}
