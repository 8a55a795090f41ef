package clipboardui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import org.greenrobot.eventbus.EventBus;

import app.event.EventMsg;
import component.BoardComponent;

/** The floating "clear" button shown with the clipboard history; a tap clears it (event 38). */
public final class ClipboardPanel extends BoardComponent {
    @Override
    public View createView(ViewGroup container) {
        TextView clear = new TextView(container.getContext());
        clear.setId(R.id.clipboard_clear);
        clear.setText(R.string.clipboard_clear);
        clear.setOnClickListener(v -> EventBus.getDefault().post(new EventMsg(38, null)));
        return clear;
    }
}
