/*
 * Adds nothing to SingleCategoryThemeThumb; it passes all seven values, the column flag included,
 * straight to the parent constructor.
 */
package com.bralerix.ui.store.threedimen.model;

import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;

/** A card of the 3D theme grid. */
public final class ThreeDimenThumb extends SingleCategoryThemeThumb {
    public ThreeDimenThumb(String image, String action, String packageName, String downloadUrl, String key,
            String name, boolean left) {
        super(image, action, packageName, downloadUrl, key, name, left);
    }
}
