/*
 * Each createView call builds a fresh text view holding the privacy notice string, whose click
 * asks the keyboard boards helper to close the POPUP_POLICY board.
 */
package popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import component.BoardComponent;

/** The privacy notice over the keyboard; a tap closes it. */
public final class PopupPolicyPanel extends BoardComponent {
    @Override
    public View createView(ViewGroup container) {
        TextView notice = new TextView(container.getContext());
        notice.setText(R.string.privacy_policy_notice);
        notice.setOnClickListener(v -> KeyboardBoards.closeBoard(PanelType.POPUP_POLICY));
        return notice;
    }
}
