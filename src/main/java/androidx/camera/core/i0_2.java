package androidx.camera.core;

import android.content.Intent;

import app.clipboard.ThemeMenu;
import com.bralerix.ui.entry.EntryActivity;

/**
 * The theme menu's "add" card in My themes (type 5): opens the theme store to get more themes.
 */
public final class i0_2 implements Runnable {
    public final ThemeMenu menu;

    public i0_2(ThemeMenu menu, int type) {
        this.menu = menu;
    }

    @Override
    public void run() {
        Intent intent = EntryActivity.createSourceIntent(menu.context, "keyboard_menu_theme_add");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        menu.context.startActivity(intent);
    }
}
