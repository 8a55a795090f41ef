/*
 * Wires four arrow views of an inflated layout to one click handler, which turns the tapped view
 * into a D-pad key code and sends it as a down-up pair through the running input method service.
 */
package menu;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;

/** The menu's cursor selector: its arrows move the cursor in the editor the keyboard is bound to. */
public final class SelectorPanel implements View.OnClickListener {
    public SelectorPanel(Context context, View view) {
        view.findViewById(R.id.selector_left).setOnClickListener(this);
        view.findViewById(R.id.selector_top).setOnClickListener(this);
        view.findViewById(R.id.selector_down).setOnClickListener(this);
        view.findViewById(R.id.selector_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any id other than left, right or top falls through to DPAD_DOWN, so the down arrow needs
        // no test of its own.
        int keyCode = id == R.id.selector_left ? KeyEvent.KEYCODE_DPAD_LEFT
                : id == R.id.selector_right ? KeyEvent.KEYCODE_DPAD_RIGHT
                : id == R.id.selector_top ? KeyEvent.KEYCODE_DPAD_UP : KeyEvent.KEYCODE_DPAD_DOWN;
        // While no service instance is set, a tap sends nothing.
        if (LatinIME.instance != null) {
            LatinIME.instance.sendDownUpKeyEvents(keyCode);
        }
    }
}
