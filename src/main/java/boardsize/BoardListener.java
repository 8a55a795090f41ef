package boardsize;

import android.view.View;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import component.BaseComponent;
import menuitem.ActionItem;
import menuitem.MenuItem;
import menuitem.SwitchItem;
import menuitem.ThemeItem;

/** Takes the menu panel's item taps: actions run, switches flip, the theme entry opens the theme board. */
public final class BoardListener extends BaseComponent {
    public void onItemClick(MenuItem item, View itemView) {
        // The types are checked in this order. An item of none of these types is ignored.
        if (item instanceof ActionItem) {
            ((ActionItem) item).onClick(itemView);
        } else if (item instanceof SwitchItem) {
            ((SwitchItem) item).toggle();
        } else if (item instanceof ThemeItem) {
            KeyboardBoards.showBoard(PanelType.BOARD_THEME);
        }
    }
}
