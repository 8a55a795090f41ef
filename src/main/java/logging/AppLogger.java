package logging;

import android.app.Application;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import app.startup.AppContext;

/**
 * Holds the Application for code that logs before any other context is set up, and builds the
 * StringBuilders log messages start from.
 */
public final class AppLogger {
    public static Application application;

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** True while the system's current input method subtype is a voice one. */
    public static boolean isVoiceActive() {
        InputMethodManager imm = (InputMethodManager) AppContext.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Null when no subtype is current, hence the check below.
        InputMethodSubtype subtype = imm.getCurrentInputMethodSubtype();
        // Comparing on the literal keeps a null mode from throwing.
        return subtype != null && "voice".equals(subtype.getMode());
    }
}
