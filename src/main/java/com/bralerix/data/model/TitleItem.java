/*
 * Immutable list item for a section heading: a non-null title plus a dark flag, both read through
 * getters.
 */
package com.bralerix.data.model;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TitleItem implements Item {

    @NonNull
    private final String title;
    private final boolean dark;

    public TitleItem(@NonNull String title, boolean dark) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.dark = dark;
    }

    // Default-argument constructor: bit 2 of the mask means "dark" was omitted.
    public TitleItem(String title, boolean dark, int mask, DefaultConstructorMarker marker) {
        // With mask 2 the dark argument is ignored and false is stored, e.g. (title, true, 2,
        // null) yields dark false; with mask 0 the given value is kept.
        this(title, (mask & 2) != 0 ? false : dark);
    }

    @NonNull
    public final String getTitle() {
        return title;
    }

    public final boolean getDark() {
        return dark;
    }
}
