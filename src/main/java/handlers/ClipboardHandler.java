package handlers;

import app.panel.PanelType;

/** The function bar's clipboard button: the clipboard history. */
public final class ClipboardHandler extends BoardEntryHandler {
    public ClipboardHandler() {
        // Each tap switches to the clipboard board.
        super(PanelType.BOARD_CLIPBOARD);
    }
}
