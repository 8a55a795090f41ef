package app.clipboard;

import com.bralerix.menu.model.OnlineThemeItem;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.modulesystem.workman.WorkMan;

import java.util.List;

/**
 * Gets the store themes the theme menu loaded and lists them after its store card.
 */
public final class OnlineThemesLoadedCallback implements WorkMan.WorkSubmitCallback<List<Theme>> {
    public final ThemeMenu menu;

    public OnlineThemesLoadedCallback(ThemeMenu menu) {
        this.menu = menu;
    }

    @Override
    public void done(List<Theme> themes) {
        // Themes are appended, so the items already listed stay in front.
        for (Theme theme : themes) {
            menu.onlineThemes.add(new OnlineThemeItem(theme));
        }
        // One full refresh after the loop, not one per theme.
        menu.onlineAdapter.notifyDataSetChanged();
    }
}
