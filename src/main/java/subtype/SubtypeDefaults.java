package subtype;

import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.util.Locale;

import app.startup.AppContext;

/**
 * The keyboard's input subtypes: the locale of the one in use.
 */
public final class SubtypeDefaults {
    public static final SubtypeDefaults instance = new SubtypeDefaults();

    /** The current input subtype's locale, or the system one when none is known. */
    public Locale getLocale() {
        InputMethodManager imm = (InputMethodManager) AppContext.getInstance().getContext()
                .getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        InputMethodSubtype subtype = imm == null ? null : imm.getCurrentInputMethodSubtype();
        if (subtype == null || subtype.getLanguageTag().isEmpty()) {
            return Locale.getDefault();
        }
        return Locale.forLanguageTag(subtype.getLanguageTag());
    }
}
