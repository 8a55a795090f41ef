/*
 * Describes one button of the fun panel's bottom bar and builds it in steps. FunModelBuilder wraps
 * a single FunModel made from a type; each setter writes one field straight into it and returns
 * the builder for chaining, and build hands back that same instance. Fields never set keep Java
 * defaults: null for the theme attribute and red dot type, zero for both icon ids.
 */
package com.bralerix.inputmethod.keyboard.ui.model.fun;

import reddot.RedDotManager;

/** A button of the fun panel's bottom bar: its type, its icon (two drawables or a theme attribute) and its red dot. */
public class FunModel {
    public enum FunType {
        FUN_TYPE_ALPHA, FUN_TYPE_EMOJI, FUN_TYPE_STICKER, FUN_TYPE_EMOTICON, FUN_TYPE_DELETE
    }

    private final FunType funType;
    private String iconThemeAttr;
    private int darkIconResId;
    private int lightIconResId;
    private RedDotManager.RedDotType redDotsType;

    /**
     * Package-private, so code outside this package gets a FunModel only through FunModelBuilder.
     */
    FunModel(FunType funType) {
        this.funType = funType;
    }

    public FunType getFunType() {
        return funType;
    }

    public String getIconThemeAttr() {
        return iconThemeAttr;
    }

    public int getDarkIconResId() {
        return darkIconResId;
    }

    public int getLightIconResId() {
        return lightIconResId;
    }

    public RedDotManager.RedDotType getRedDotsType() {
        return redDotsType;
    }

    public static final class FunModelBuilder {
        private final FunModel model;

        public FunModelBuilder(FunType funType) {
            model = new FunModel(funType);
        }

        public FunModelBuilder setIconThemeAttr(String attr) {
            model.iconThemeAttr = attr;
            return this;
        }

        public FunModelBuilder setIconDarkResId(int resId) {
            model.darkIconResId = resId;
            return this;
        }

        public FunModelBuilder setIconLightResId(int resId) {
            model.lightIconResId = resId;
            return this;
        }

        public FunModelBuilder setRedDot(RedDotManager.RedDotType type) {
            model.redDotsType = type;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so setters called after build still
         * change the returned model.
         */
        public FunModel build() {
            return model;
        }
    }
}
