/*
 * Builds the bar when the board framework asks for its view, as a plain TextView showing the cool
 * font label.
 */
package zallerio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import component.BoardComponent;

/** The cool-font bar over the keys; a tap closes it. */
public final class ZalleRioSelectorBar extends BoardComponent {
    @Override
    public View createView(ViewGroup container) {
        TextView bar = new TextView(container.getContext());
        bar.setText(R.string.cool_font);
        // A tap anywhere on the bar closes the EXTRA_COOL_FONT_SELECTOR_BAR board; the view itself
        // holds no state.
        bar.setOnClickListener(v -> KeyboardBoards.closeBoard(PanelType.EXTRA_COOL_FONT_SELECTOR_BAR));
        return bar;
    }
}
