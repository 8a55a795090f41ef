package com.bralerix.ui.store.category.model;

import java.util.List;

/** One horizontal row of colour groups on the category page. */
public final class ColorGroupHorizontalContainer {
    private final List<ColorGroup> groups;

    public ColorGroupHorizontalContainer(List<ColorGroup> groups) {
        // The list is kept as given, not copied; later changes to it show in the row.
        this.groups = groups;
    }

    public List<ColorGroup> getGroups() {
        return groups;
    }
}
