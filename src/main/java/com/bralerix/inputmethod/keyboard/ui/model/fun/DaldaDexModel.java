package com.bralerix.inputmethod.keyboard.ui.model.fun;

/**
 * A category tab of the fun panel: resData is its icon (a drawable id or an image URL) or its
 * title; updateTime is when its content last changed, for the red dot.
 */
public final class DaldaDexModel {
    private final String key;
    private final Object resData;
    private final Integer textColor;
    private final long updateTime;

    public DaldaDexModel(String key, Object resData, Integer textColor, long updateTime) {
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
}
