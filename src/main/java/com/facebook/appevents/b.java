package com.facebook.appevents;

import emoji.EmojiKeyUtils;

/**
 * Posted after the keyboard's theme guide applied a theme (d): reloads the keyboard so it shows it.
 */
public final class b {
    public static final Runnable d = EmojiKeyUtils::reloadKeyboard;
}
