package menu;

import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import boardsize.BoardListener;
import menu2.KeyboardMenu;

/** Builds the keyboard menu's view from the menu's items; the view is held weakly so it can be reused while alive. */
public final class MenuManager {
    public final KeyboardMenu itemSource = new KeyboardMenu(null);
    public Reference<MenuView> menuRef;
    public BoardListener listener;

    public MenuView createMenuView(Context context, ViewGroup container) {
        MenuView menuView = new MenuView(context, this);
        itemSource.container = menuView;
        menuView.setItems(itemSource.buildMenuItems(context));
        // Weak, so the manager does not keep the view alive once nothing else holds it.
        menuRef = new WeakReference<>(menuView);
        return menuView;
    }
}
