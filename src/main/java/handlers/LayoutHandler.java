package handlers;

import app.panel.PanelType;

/** The function bar's layout button: the keyboard layout choice. */
public final class LayoutHandler extends BoardEntryHandler {
    public LayoutHandler() {
        // Each tap switches to the layout board.
        super(PanelType.BOARD_LAYOUT);
    }
}
