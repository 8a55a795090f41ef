package handlers;

import app.panel.PanelType;

/** The function bar's menu button: the keyboard menu. */
public final class MenuButtonHandler extends BoardEntryHandler {
    public MenuButtonHandler() {
        // Each tap switches to the menu board.
        super(PanelType.BOARD_MENU);
    }
}
