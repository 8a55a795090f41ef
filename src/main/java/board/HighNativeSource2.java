/*
 * Builds a row of four options, one for each key layout; a tap stores its mode in AppUtils, calls
 * restoreKeyboardMode and closes the layout board.
 */
package board;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import app.util.AppUtils;
import component.BoardComponent;

/** The layout board: normal, split, one-handed or floating keys; a choice applies and closes. */
public final class HighNativeSource2 extends BoardComponent {
    /**
     * MODES and TITLES are paired by index, so both arrays must keep the same order and length.
     */
    private static final String[] MODES = {"normal", "split", "one_hand", "float"};
    private static final int[] TITLES = {R.string.layout_normal, R.string.layout_split, R.string.layout_one_hand, R.string.layout_float};

    @Override
    public View createView(ViewGroup container) {
        LinearLayout row = new LinearLayout(container.getContext());
        for (int i = 0; i < MODES.length; i++) {
            String mode = MODES[i];
            TextView option = new TextView(container.getContext());
            option.setText(TITLES[i]);
            option.setOnClickListener(v -> {
                // The mode is stored before restoreKeyboardMode is called and the board is closed;
                // the second option, for example, stores split.
                AppUtils.keyboardMode = mode;
                AppUtils.restoreKeyboardMode();
                KeyboardBoards.closeBoard(PanelType.BOARD_LAYOUT);
            });
            row.addView(option);
        }
        return row;
    }
}
