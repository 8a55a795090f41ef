/*
 * Shows the quick theme menu in a keyboard popup, passing the menu the input method service
 * instance and the theme id held by the popup.
 */
package popup;

import android.content.Context;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;

import app.clipboard.ThemeMenu;

import core.AppFilter;

import popupbase.BasePopup;

public final class QuickThemePopup extends BasePopup {
    public ThemeMenu themeHolder;
    /**
     * Copied into the menu's source only inside createContentView, so it must be set before the
     * view is created.
     */
    public String themeId;

    @Override
    public final void onDetachView() {
        super.onDetachView();
        // The menu is removed from the blocklist listeners only if a view was ever created;
        // otherwise the field is still null.
        if (themeHolder != null) {
            AppFilter.Blocklist.instance.removeListener(themeHolder);
        }
    }

    @Override
    public final View createContentView(Context context) {
        LatinIME ime = LatinIME.instance;
        View view = View.inflate(context,R.layout.popup_quick_theme_new, null);
        themeHolder = new ThemeMenu(context, view, ime);
        themeHolder.source = this.themeId;
        return view;
    }
}
