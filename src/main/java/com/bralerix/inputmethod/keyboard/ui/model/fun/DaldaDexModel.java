package com.bralerix.inputmethod.keyboard.ui.model.fun;

/**
 * A category tab of the fun panel: resData is its icon (a drawable id or an image URL) or its
 * title; updateTime is when its content last changed, for the red dot; categoryType picks how the
 * tab is drawn, needColored tints its icon.
 */
public final class DaldaDexModel {
    public enum CategoryType {
        EMOJI_IMAGE, RES_IMAGE, TEXT, TEXT_WITH_RED_DOT, URL_IMAGE, MANAGEMENT
    }

    private final CategoryType categoryType;
    private final boolean needColored;
    private final String key;
    private final Object resData;
    /**
     * Boxed, so null is allowed as well as any colour int.
     */
    private final Integer textColor;
    private final long updateTime;

    /**
     * Every field is final, so a tab whose icon, colour or update time changes needs a new model.
     */
    public DaldaDexModel(CategoryType categoryType, String key, Object resData, Integer textColor, long updateTime,
                         boolean needColored) {
        this.categoryType = categoryType;
        this.needColored = needColored;
        this.key = key;
        this.resData = resData;
        this.textColor = textColor;
        this.updateTime = updateTime;
    }

    public String getKey() {
        return key;
    }

    public Object getResData() {
        return resData;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public CategoryType getCategoryType() {
        return categoryType;
    }

    public boolean getNeedColored() {
        return needColored;
    }
}
