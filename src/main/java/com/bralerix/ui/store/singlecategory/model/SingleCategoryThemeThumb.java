package com.bralerix.ui.store.singlecategory.model;

import com.bralerix.ui.store.foryou.model.ForyouThumb;

/** A theme card of a single-category list; left tells which grid column it takes. */
public class SingleCategoryThemeThumb extends ForyouThumb {
    /**
     * True for the left grid column; fixed at construction.
     */
    public final boolean left;

    public SingleCategoryThemeThumb(String image, String action, String packageName, String downloadUrl, String key,
            String name, boolean left) {
        // Everything but left goes to ForyouThumb in the same order.
        super(image, action, packageName, downloadUrl, key, name);
        this.left = left;
    }
}
