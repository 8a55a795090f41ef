package qc;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import rentelix.InputBoardModule;

public final class EmojiKeyUtils {
    /** Lays the input board out again after a layout setting changed. */
    public static void reloadKeyboard() {
        InputBoardModule board = (InputBoardModule) KeyboardBoards.getBoard(PanelType.BOARD_INPUT);
        if (board != null) {
            board.reset();
        }
    }
}
