package androidx.camera.core.impl;

import com.bralerix.menu.model.OnlineThemeItem;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.modulesystem.workman.WorkMan;

import java.util.List;

import app.clipboard.ThemeMenu;

/**
 * Gets the store themes the theme menu loaded and lists them after its store card.
 */
public final class m_2 implements WorkMan.WorkSubmitCallback<List<Theme>> {
    public final ThemeMenu menu;

    public m_2(ThemeMenu menu) {
        this.menu = menu;
    }

    @Override
    public void done(List<Theme> themes) {
        for (Theme theme : themes) {
            menu.onlineThemes.add(new OnlineThemeItem(theme));
        }
        menu.onlineAdapter.notifyDataSetChanged();
    }
}
