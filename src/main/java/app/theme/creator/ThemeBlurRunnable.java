/*
 * Defers the activity's applyBlur call. The theme's blur and brightness are read when the runnable
 * runs, not when it is built.
 */
package app.theme.creator;

import com.bralerix.model.CustomTheme2;
import com.bralerix.tortaren.TortaRenActivity;

public final class ThemeBlurRunnable implements Runnable {
    public final TortaRenActivity activity;
    public final CustomTheme2 theme;


    public ThemeBlurRunnable(TortaRenActivity tortaRenActivity, CustomTheme2 customTheme2) {
        this.activity = tortaRenActivity;
        this.theme = customTheme2;
    }

    @Override
    public final void run() {
        this.activity.applyBlur(this.theme.blur, this.theme.brightness);
    }
}
