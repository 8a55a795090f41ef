package applier;

import android.content.Context;

/** Applies the chosen theme to the keyboard in one keyboard state. */
public abstract class ThemeHandler {
    /**
     * packageName is the keyboard's package, the one that receives the theme.
     */
    public abstract void apply(Context context, String packageName, boolean waSpecificTheme, boolean tgSpecificTheme);
}
