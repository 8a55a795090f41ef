/*
 * Adapter for ThemeMenu's custom-theme row; its two overridden hooks only log an event through
 * ThemeMenu.logEvent, "add_diy" from updateItems and "apply_diy" from onThemeSelected, tagged with
 * the owner's source.
 */
package app.clipboard;

import app.theme.list.MenuThemeAdapter;
import app.theme.AppInfoProvider;

import com.android.inputmethod.latin.LatinIME;

import java.util.List;

public final class CustomThemeAdapter extends MenuThemeAdapter {
    public final ThemeMenu owner;

    public CustomThemeAdapter(ThemeMenu menu, List _themes, LatinIME ime) {
        super(_themes, ime);
        owner = menu;
    }

    @Override
    public final void updateItems() {
        ThemeMenu.logEvent(owner,"add_diy");
    }

    @Override
    public final void onThemeSelected(AppInfoProvider theme) {
        ThemeMenu.logEvent(owner,"apply_diy");
    }
}
