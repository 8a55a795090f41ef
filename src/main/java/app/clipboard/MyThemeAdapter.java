/*
 * Adapter for ThemeMenu's "my themes" row. updateItems logs "add_my". A selected built-in
 * InnerTheme logs "apply_default" through ThemeMenu.logEvent, and any other theme logs
 * "apply_downloaded" directly to EventLogger and AnalyticsTracker.
 */
package app.clipboard;

import android.text.TextUtils;

import app.theme.InnerTheme;
import app.theme.list.MenuThemeAdapter;
import com.bralerix.event.app.EventLogger;
import com.bralerix.event.app.EventLogger.EventParams;
import analytics3.AnalyticsTracker;
import app.theme.AppInfoProvider;

import com.android.inputmethod.latin.LatinIME;

import java.util.List;

public final class MyThemeAdapter extends MenuThemeAdapter {
    public final ThemeMenu owner;

    public MyThemeAdapter(ThemeMenu menu, List _themes, LatinIME ime) {
        super(_themes, ime);
        owner = menu;
    }

    @Override
    public final void updateItems() {
        ThemeMenu.logEvent(owner,"add_my");
    }

    @Override
    public final void onThemeSelected(AppInfoProvider theme) {
        if (theme instanceof InnerTheme) {
            ThemeMenu.logEvent(owner,"apply_default");
        } else {
            // This path skips ThemeMenu.logEvent but builds the same source + "_" + name analytics
            // key. The package name goes into the params only when it is non-empty, and the same
            // params' bundle is passed to analytics.
            String source = owner.source;
            String pkg = theme.packageName;
            EventParams params = new EventParams();
            if (!TextUtils.isEmpty(pkg)) {
                params.put("package_name", pkg);
            }
            EventLogger.logEvent(source, "apply_downloaded", "click", params);
            AnalyticsTracker.getInstance().logEvent(source + "_" + "apply_downloaded",
                    params.bundle);
        }
    }
}
