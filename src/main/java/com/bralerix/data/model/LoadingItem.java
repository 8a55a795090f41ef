package com.bralerix.data.model;

/** The loading row shown at the end of a list while a page loads. */
public final class LoadingItem implements Item {
    /**
     * Stateless, so one shared instance serves every loading row.
     */
    public static final LoadingItem INSTANCE = new LoadingItem();

    private LoadingItem() {
    }
}
