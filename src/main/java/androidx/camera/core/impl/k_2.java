package androidx.camera.core.impl;

import android.content.Intent;

import app.clipboard.ThemeMenu;
import com.bralerix.ui.entry.EntryActivity;

/**
 * The theme menu's store card heading the online themes (type 6): opens the theme store.
 */
public final class k_2 implements Runnable {
    public final ThemeMenu menu;

    public k_2(ThemeMenu menu, int type) {
        this.menu = menu;
    }

    @Override
    public void run() {
        Intent intent = EntryActivity.createSourceIntent(menu.context, "keyboard_menu_theme_store");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        menu.context.startActivity(intent);
    }
}
