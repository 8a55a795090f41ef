/*
 * Each createView call builds a fresh text view holding the guide tip string, whose click asks the
 * keyboard boards helper to close the KEYBOARD_GUIDE board.
 */
package popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import component.BoardComponent;

/** A first-use guide over the keyboard; a tap closes it. */
public final class KeyboardGuidePanel extends BoardComponent {
    @Override
    public View createView(ViewGroup container) {
        TextView notice = new TextView(container.getContext());
        notice.setText(R.string.keyboard_guide_tip);
        notice.setOnClickListener(v -> KeyboardBoards.closeBoard(PanelType.KEYBOARD_GUIDE));
        return notice;
    }
}
