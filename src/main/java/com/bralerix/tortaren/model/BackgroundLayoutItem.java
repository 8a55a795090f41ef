package com.bralerix.tortaren.model;

/** One cell of the background grid: 1 a background, 2 a group header, 3 a fixed entry. */
public class BackgroundLayoutItem {
    public final int type;
    /**
     * data's class depends on type, so check type before casting.
     */
    public final Object data;

    public BackgroundLayoutItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
