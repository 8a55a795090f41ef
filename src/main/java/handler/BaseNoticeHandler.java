package handler;

import android.content.Context;

import applier.ThemeHandler;

/** A state where no keyboard takes the theme yet: the subclass tells the user what to do. */
public abstract class BaseNoticeHandler extends ThemeHandler {
    public abstract void handle(Context context, String packageName, boolean waSpecificTheme, boolean tgSpecificTheme);

    /**
     * Final, so subclasses only supply handle, and apply always passes the arguments on unchanged.
     */
    @Override
    public final void apply(Context context, String packageName, boolean waSpecificTheme, boolean tgSpecificTheme) {
        handle(context, packageName, waSpecificTheme, tgSpecificTheme);
    }
}
