package themehandlers;

import app.panel.PanelType;
import handlers.BoardEntryHandler;

/** The function bar's theme button: the keyboard's theme board. */
public final class ThemeHandler extends BoardEntryHandler {
    public ThemeHandler() {
        // Only the board type is set here; the button's behaviour comes from BoardEntryHandler.
        super(PanelType.BOARD_THEME);
    }
}
