/*
 * Builds one TextView bar from the clipboard store's first item; a tap posts that item's text on
 * the default event bus as EventMsg type 17.
 */
package extra;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.model.app.ClipBoardItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import analytics3.ClipboardStore;
import app.event.EventMsg;
import component.BoardComponent;

/** A bar over the keys offering the text copied last; a tap pastes it (event 17). */
public final class ClipboardExtraPanel extends BoardComponent {
    @Override
    public View createView(ViewGroup container) {
        TextView bar = new TextView(container.getContext());
        ArrayList<ClipBoardItem> items = ClipboardStore.getInstance().getItems();
        // With an empty store the bar stays blank and gets no click listener, so a tap does
        // nothing.
        if (!items.isEmpty()) {
            String text = items.get(0).getContent();
            bar.setText(text);
            bar.setOnClickListener(v -> EventBus.getDefault().post(new EventMsg(17, text)));
        }
        return bar;
    }
}
