package com.bralerix.zallerio.model;

import com.bralerix.menu.model.Item;

/** A cool font in the in-keyboard font menu. */
public final class ZalleRioItem implements Item {
    /**
     * There is no equals override, so two items are equal only if they are the same object.
     */
    private final ZalleRioResouce resouce;

    public ZalleRioItem(ZalleRioResouce resouce) {
        this.resouce = resouce;
    }

    public ZalleRioResouce getZalleRioResouce() {
        return resouce;
    }
}
