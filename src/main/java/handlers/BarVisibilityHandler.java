/*
 * A clickable view that, on a tap, sets the input board's renteLix view to the visibility fixed at
 * construction, such as View.GONE or View.VISIBLE in the subclasses.
 */
package handlers;

import android.view.View;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import component.BaseComponent;
import rentelix.InputBoardModule;

/** A button that shows or hides the input board's suggestion bar. */
public class BarVisibilityHandler extends BaseComponent implements View.OnClickListener {
    private final int visibility;

    public BarVisibilityHandler(int visibility) {
        this.visibility = visibility;
    }

    @Override
    public void bind(Object data) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        InputBoardModule board = (InputBoardModule) KeyboardBoards.getBoard(PanelType.BOARD_INPUT);
        // Does nothing when no input board exists.
        if (board != null) {
            board.renteLix.setVisibility(visibility);
        }
    }
}
