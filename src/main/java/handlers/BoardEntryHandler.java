package handlers;

import android.view.View;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import component.BaseComponent;

/** A function-bar button that opens its board, or closes it when it is showing. */
public class BoardEntryHandler extends BaseComponent implements View.OnClickListener {
    /**
     * Each subclass fixes one board here; the tap logic is shared.
     */
    private final PanelType board;

    public BoardEntryHandler(PanelType board) {
        this.board = board;
    }

    @Override
    public void bind(Object data) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        KeyboardBoards.switchBoard(board);
    }
}
