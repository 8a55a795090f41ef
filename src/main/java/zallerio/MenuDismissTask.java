/*
 * Closes the keyboard menu board when run; ZalleRioItemClickListener posts it with a delay.
 */
package zallerio;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;

public final class MenuDismissTask implements Runnable {
    @Override
    public final void run() {
        KeyboardBoards.closeBoard(PanelType.BOARD_MENU);
    }
}
