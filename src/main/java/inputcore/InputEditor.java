package inputcore;

import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import app.obvobex.InputSubtype;
import app.obvobex.SubtypeContainer;

/** The editor the keyboard types into, read through its input connection. */
public final class InputEditor {
    private final InputConnection connection;

    public InputEditor(InputConnection connection) {
        this.connection = connection;
    }

    /** The editor's whole text, empty when it cannot be read. */
    public String getText() {
        // Flags 0 ask for a one-time read, with no monitoring of later changes.
        ExtractedText text = connection.getExtractedText(new ExtractedTextRequest(), 0);
        // A failed read and missing text both give "".
        return text == null || text.text == null ? "" : text.text.toString();
    }

    /** The layout of the language being typed, e.g. "qwerty". */
    public String getKeyboardName() {
        InputSubtype subtype = SubtypeContainer.getInstance().getCurrentSubtype();
        // With no current subtype, this gives "".
        return subtype == null ? "" : subtype.getKeyboardLayout();
    }
}
