/*
 * Adapter for ThemeMenu's online row; updateItems logs "theme_more" and onMenuDismissed logs
 * "theme_recom", which ThemeMenu.logEvent drops when the menu's source is "toolbar".
 */
package app.clipboard;

import com.android.inputmethod.latin.LatinIME;

import app.theme.list.MenuThemeAdapter;

import java.util.List;

public final class OnlineThemeAdapter extends MenuThemeAdapter {
    public final ThemeMenu owner;

    public OnlineThemeAdapter(ThemeMenu menu, List _themes, LatinIME ime) {
        super(_themes, ime);
        owner = menu;
    }

    @Override
    public final void updateItems() {
        ThemeMenu.logEvent(owner,"theme_more");
    }

    @Override
    public final void onMenuDismissed() {
        ThemeMenu.logEvent(owner,"theme_recom");
    }
}
