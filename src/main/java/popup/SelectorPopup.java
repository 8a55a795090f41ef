/*
 * Inflates the selector layout and wires it to a panel that is built for its side effects and not
 * kept by the popup.
 */
package popup;

import android.content.Context;
import android.view.View;

import com.ikeyboard.theme.red.heartbeat.live.R;

import menu.SelectorPanel;

import popupbase.BasePopup;

public final class SelectorPopup extends BasePopup {
    @Override
    public final View createContentView(Context context) {
        View view = View.inflate(context, R.layout.popup_selector, null);
        new SelectorPanel(context, view);
        return view;
    }
}
