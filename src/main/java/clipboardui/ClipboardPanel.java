package clipboardui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import org.greenrobot.eventbus.EventBus;

import app.event.EventMsg;
import component.BoardComponent;
import util.PrefStore;

/**
 * The floating "clear" button shown with the clipboard history; a tap clears it (event 38). Above it
 * a copy tip shows until the user closes it once.
 */
public final class ClipboardPanel extends BoardComponent {
    public static final String KEY_TIP_CLOSED = "clipboard_tip_closed";
    public View rootView;
    public View clipboardTipView;
    public boolean tipShown;

    @Override
    public View createView(ViewGroup container) {
        LinearLayout root = new LinearLayout(container.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // It floats in the bottom corner, clear of the history's rows.
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        TextView tip = new TextView(container.getContext());
        tip.setText(R.string.clipboard_tip);
        // The default false means the tip shows until the user has closed it once.
        tipShown = !PrefStore.getBoolean(KEY_TIP_CLOSED, false);
        tip.setVisibility(tipShown ? View.VISIBLE : View.GONE);
        tip.setOnClickListener(v -> {
            // Hidden at once; the saved flag is written by the posted task.
            v.setVisibility(View.GONE);
            // rootView is set before any tap can arrive. Type 6 is the tip-close case of the task.
            rootView.post(new ClipboardTipCloseTask(this, 6));
        });
        root.addView(tip);
        TextView clear = new TextView(container.getContext());
        clear.setId(R.id.clipboard_clear);
        clear.setText(R.string.clipboard_clear);
        clear.setOnClickListener(v -> EventBus.getDefault().post(new EventMsg(38, null)));
        root.addView(clear);
        // The fields are set after the children are added. The listeners read them only on a tap.
        rootView = root;
        clipboardTipView = tip;
        return root;
    }
}
