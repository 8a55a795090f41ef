package listeners;

import android.view.inputmethod.InputConnection;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;

import app.keyboard.support.KeyboardBoards;

/** Acts on the editor the keyboard is bound to and on the keyboard view for the keyboard's parts. */
public final class KeyboardListener {
    private final LatinIME ime;
    /** Off while a page opened by a request (an intent) is showing. */
    public boolean active = true;

    public KeyboardListener(LatinIME ime) {
        this.ime = ime;
    }

    /** Lays the keyboard out again after a layout setting changed. */
    public void refresh() {
        InputRootView inputView = KeyboardBoards.getInputView();
        // Without an input view there is nothing to lay out again.
        if (inputView != null) {
            inputView.refreshLayout();
        }
    }

    public void moveCursor(int start, int end) {
        InputConnection ic = ime.getCurrentInputConnection();
        // No editor is bound, so the move is dropped.
        if (ic != null) {
            // Equal start and end place the cursor without selecting anything.
            ic.setSelection(start, end);
        }
    }
}
