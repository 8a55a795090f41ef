/*
 * Wraps one Theme as a list row; the companion holds a shared empty instance.
 */
package com.bralerix.data.model;

public final class ThemeItem implements Item {
    public static final Companion Companion = new Companion();
    private final Theme theme;

    public ThemeItem(Theme theme) {
        this.theme = theme;
    }

    public Theme getTheme() {
        return theme;
    }

    public static final class Companion {
        /**
         * A single shared instance whose Theme has every field null, so each getter of its theme
         * returns null.
         */
        private static final ThemeItem EMPTY = new ThemeItem(new Theme());

        /** The placeholder card shown while a list loads. */
        public ThemeItem getEMPTY() {
            return EMPTY;
        }
    }
}
