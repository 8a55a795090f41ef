/*
 * Builds a vertical, scrolling list of the clipboard store's items, one text row per item; a tap
 * posts the item's content on the event bus for pasting.
 */
package board;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bralerix.model.app.ClipBoardItem;

import org.greenrobot.eventbus.EventBus;

import analytics3.ClipboardStore;
import app.event.EventMsg;
import component.BoardComponent;

/** The clipboard board: the copied texts, pinned first; a tap pastes one (event 17). */
public final class BoardClipboardModule extends BoardComponent {
    @Override
    public View createView(ViewGroup container) {
        ScrollView scroll = new ScrollView(container.getContext());
        LinearLayout list = new LinearLayout(container.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // The items are read once, when the view is built; texts copied later show only after the
        // view is created again.
        for (ClipBoardItem item : ClipboardStore.getInstance().getItems()) {
            TextView row = new TextView(container.getContext());
            row.setText(item.getContent());
            // Each row's listener captures its own item, so a tap pastes that row's text.
            row.setOnClickListener(v -> EventBus.getDefault().post(new EventMsg(17, item.getContent())));
            list.addView(row);
        }
        scroll.addView(list);
        return scroll;
    }
}
