package f2;

import android.content.Context;
import android.content.Intent;

import app.clipboard.ThemeMenu;
import com.bralerix.ui.MyDownloadsActivity;
import com.bralerix.ui.entry.EntryActivity;

/**
 * The theme menu's "more" cards after ten customized (type 3) or ten saved (type 4) themes: open My themes.
 */
public final class LayoutRunnable implements Runnable {
    public final ThemeMenu menu;

    /**
     * The type is not kept, so customized and saved "more" cards open the same page.
     */
    public LayoutRunnable(ThemeMenu menu, int type) {
        this.menu = menu;
    }

    @Override
    public void run() {
        Context context = menu.context;
        Intent intent = MyDownloadsActivity.createIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The My themes intent is wrapped in the entry activity's intent, which is built from the
        // application context.
        context.startActivity(EntryActivity.createIntent(context.getApplicationContext(), intent));
    }
}
