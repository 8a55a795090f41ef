package funbottom;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import component.BaseComponent;

/** The fun panel's "ABC" button: back to the letter keyboard. */
public final class AlphaItem extends BaseComponent {
    @Override
    public void bind(Object data) {
        // Goes straight to the input board, whichever fun page is open.
        view.findViewById(R.id.fun_bottom_image).setOnClickListener(v -> KeyboardBoards.showBoard(PanelType.BOARD_INPUT, null));
    }
}
