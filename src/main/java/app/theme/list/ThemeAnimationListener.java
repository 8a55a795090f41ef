/*
 * Mirrors a theme switch animation in the MenuThemeAdapter's isAnimating flag and applies the
 * chosen theme once the animation ends.
 */
package app.theme.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.keyboard.support.KeyboardBoards;
import app.panel.PanelType;
import app.theme.AppInfoProvider;
import core.AppFilter;

public final class ThemeAnimationListener extends AnimatorListenerAdapter {
    public final MenuThemeAdapter adapter;
    public final AppInfoProvider theme;

    public ThemeAnimationListener(final MenuThemeAdapter adapter, final AppInfoProvider theme) {
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
        // A cancelled animation only clears the flag, and the theme is not applied.
        adapter.isAnimating = false;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        adapter.isAnimating = true;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        adapter.isAnimating = false;
        // The menu board is shown before the theme is applied.
        KeyboardBoards.showBoard(PanelType.BOARD_MENU);
        AppFilter.Blocklist.instance.applyTheme(theme);
    }
}
