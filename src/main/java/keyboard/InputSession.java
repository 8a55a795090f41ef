package keyboard;

import android.view.inputmethod.EditorInfo;

/**
 * The input field the keyboard is serving, set by the input service when input starts; null
 * while the keyboard is not in use.
 */
public final class InputSession {
    /**
     * Volatile, so a session set on one thread is seen at once by readers on other threads.
     */
    public static volatile InputSession currentSession;

    public final EditorInfo editorInfo;

    public InputSession(EditorInfo editorInfo) {
        this.editorInfo = editorInfo;
    }

    public EditorInfo getEditorInfo() {
        return editorInfo;
    }

    public String getPackageName() {
        return editorInfo.packageName;
    }
}
