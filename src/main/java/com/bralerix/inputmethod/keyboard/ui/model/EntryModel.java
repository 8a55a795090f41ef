/*
 * EntryModel is created only through EntryBuilder, because its constructor is private. Each setter
 * of the builder writes straight into one model and returns the builder for chaining, and
 * builder() hands back that same instance. The type is fixed at construction; the other fields
 * keep their defaults unless set: pos 0, no red dot, theme support on, null names and zero ids.
 */
package com.bralerix.inputmethod.keyboard.ui.model;

/**
 * A button of the keyboard's function bar: its type (which handler runs it), its side (pos 0 left,
 * 1 right), its icon and theme background, red dot, or a custom layout drawn in its place.
 */
public final class EntryModel {
    private final int type;
    private int pos;
    private boolean redDot;
    /**
     * The only field whose default is not zero, false or null.
     */
    private boolean supportTheme = true;
    private String themeImageName;
    private int themeImageId;
    private String themeBackground;
    private int customViewId;

    private EntryModel(int type) {
        this.type = type;
    }

    public int entryType() {
        return type;
    }

    public int getPos() {
        return pos;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public boolean isSupportTheme() {
        return supportTheme;
    }

    public String getThemeImageName() {
        return themeImageName;
    }

    public int getThemeImageId() {
        return themeImageId;
    }

    public String getThemeBackground() {
        return themeBackground;
    }

    public int getCustomViewId() {
        return customViewId;
    }

    public static final class EntryBuilder {
        /**
         * A single model that every setter changes in place.
         */
        private final EntryModel model;

        public EntryBuilder(int type) {
            model = new EntryModel(type);
        }

        public EntryBuilder setPos(int pos) {
            model.pos = pos;
            return this;
        }

        public EntryBuilder setRedDot(boolean redDot) {
            model.redDot = redDot;
            return this;
        }

        public EntryBuilder setSupportTheme(boolean supportTheme) {
            model.supportTheme = supportTheme;
            return this;
        }

        public EntryBuilder setThemeImageName(String name) {
            model.themeImageName = name;
            return this;
        }

        public EntryBuilder setThemeImageId(int resId) {
            model.themeImageId = resId;
            return this;
        }

        public EntryBuilder setThemeBackground(String name) {
            model.themeBackground = name;
            return this;
        }

        public EntryBuilder setCustomViewId(int layoutId) {
            model.customViewId = layoutId;
            return this;
        }

        /**
         * Returns the same instance on each call, not a copy, so builder calls made afterwards
         * still change the returned model.
         */
        public EntryModel builder() {
            return model;
        }
    }
}
