package com.bralerix.data.model;

/** A list slot kept for a native ad that is not loaded yet. */
public final class AdPlaceholderItem implements Item {
    /**
     * Stateless, so one shared instance serves every placeholder slot.
     */
    public static final AdPlaceholderItem INSTANCE = new AdPlaceholderItem();

    private AdPlaceholderItem() {
    }
}
