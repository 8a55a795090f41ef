/*
 * Builds a row with one text item for each emoji in the fixed list; a tap posts that emoji on the
 * event bus, where the keyboard service commits it.
 */
package clipboardui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import app.event.EventMsg;
import component.BoardComponent;

/** A floating row of emoji; a tap types one into the editor (event 17). */
public final class EmojiPanel extends BoardComponent {
    /**
     * Each entry is one emoji written as UTF-16 escapes, some of them surrogate pairs; the row
     * shows them in this order.
     */
    private static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE02", "\u2764\uFE0F", "\uD83D\uDC4D", "\uD83D\uDE0D"};

    @Override
    public View createView(ViewGroup container) {
        LinearLayout row = new LinearLayout(container.getContext());
        for (String emoji : EMOJI) {
            TextView item = new TextView(container.getContext());
            item.setText(emoji);
            item.setOnClickListener(v -> EventBus.getDefault().post(new EventMsg(17, emoji)));
            row.addView(item);
        }
        return row;
    }
}
