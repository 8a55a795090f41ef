/*
 * Builds the settings menu from the input method service rather than the passed context. Each time
 * the content view is created, it logs a menu-open event to two analytics trackers.
 */
package popup;

import android.content.Context;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.SettingsLinearLayout;

import analytics3.AnalyticsTracker;
import app.clipboard.MenuLayoutHolder;

import popupbase.BasePopup;

public final class SettingsMenuPopup extends BasePopup {
    @Override
    public final View createContentView(Context context) {
        LatinIME ime = LatinIME.instance;
        // The root of popup_layout must be a SettingsLinearLayout, or this cast fails.
        SettingsLinearLayout layout = (SettingsLinearLayout)View.inflate(ime, R.layout.popup_layout, null);
        new MenuLayoutHolder(ime, layout);
        EventLogger.logEvent("keyboard_menu_setting", "layout", "item", null, null);
        AnalyticsTracker.getInstance().logEvent("keyboard_menu_setting_layout", null);
        return layout;
    }
}
