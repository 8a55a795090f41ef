package rentelix;

import emoji.EmojiKeyUtils;

/**
 * Posted after the keyboard's theme guide applied a theme (RELOAD_KEYBOARD): reloads the keyboard so it shows it.
 */
public final class KeyboardReloadAction {
    /**
     * One shared instance, so the same Runnable can be both posted and removed from a handler.
     */
    public static final Runnable RELOAD_KEYBOARD = EmojiKeyUtils::reloadKeyboard;
}
