package handlers;

import app.panel.PanelType;

/** The function bar's emoji button: the emoji, sticker and text-face panel. */
public final class EmojiHandler extends BoardEntryHandler {
    public EmojiHandler() {
        // Each tap switches to the emoji board.
        super(PanelType.BOARD_EMOJI);
    }
}
