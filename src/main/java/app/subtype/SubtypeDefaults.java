/*
 * Keeps an application context and a fixed en_US default subtype in static fields. Its lookups use
 * that context, or AppContext's when init has not run.
 */
package app.subtype;

import android.content.Context;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

import app.obvobex.InputSubtype;
import app.startup.AppContext;

/** The keyboard's language defaults: the system locale and the subtype used when none matches. */
public final class SubtypeDefaults {
    public static final SubtypeDefaults instance = new SubtypeDefaults();
    public static final InputSubtype defaultSubtype = new InputSubtype("en_US", null, true,
            com.kika.modulesystem.R.string.app_name,
            "TrySuppressingImeSwitcher,AsciiCapable,SupportTouchPositionCorrection,EmojiCapable");
    private Context context;

    public static void init(Context context) {
        // Stores only the application context. Before this runs, lookups fall back to AppContext,
        // which must then have been initialised.
        instance.context = context.getApplicationContext();
    }

    public Locale getCurrentLocale() {
        Context c = context != null ? context : AppContext.getInstance().getContext();
        // Takes the first locale of the current configuration, which is the user's top preference.
        // getLocales needs API level 24.
        return c.getResources().getConfiguration().getLocales().get(0);
    }

    /** True when an enabled input method offers voice input, which the voice key switches to. */
    public boolean isEnabled() {
        Context c = context != null ? context : AppContext.getInstance().getContext();
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Walks every subtype of every enabled input method and returns at the first whose mode is
        // "voice". If none matches, the result is false.
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            for (int i = 0; i < info.getSubtypeCount(); i++) {
                if ("voice".equals(info.getSubtypeAt(i).getMode())) {
                    return true;
                }
            }
        }
        return false;
    }
}
