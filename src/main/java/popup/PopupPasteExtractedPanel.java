/*
 * Keeps the text from the creating intent, then shows it in a text view whose tap posts an
 * EventBus message with code 17 carrying that text and closes the POPUP_PASTE_EXTRACTED board.
 */
package popup;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import app.event.EventMsg;
import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import component.BoardComponent;

/** Offers the text found in a copied item (intent extra "text"); a tap pastes it and closes. */
public final class PopupPasteExtractedPanel extends BoardComponent {
    private String text;

    @Override
    public void onCreate(Intent intent) {
        // A null intent or a missing extra leaves text null, so the view shows nothing and the
        // message carries null; onCreate must run before createView to fill it.
        text = intent == null ? null : intent.getStringExtra("text");
    }

    @Override
    public View createView(ViewGroup container) {
        TextView offer = new TextView(container.getContext());
        offer.setText(text);
        offer.setOnClickListener(v -> {
            EventBus.getDefault().post(new EventMsg(17, text));
            KeyboardBoards.closeBoard(PanelType.POPUP_PASTE_EXTRACTED);
        });
        return offer;
    }
}
