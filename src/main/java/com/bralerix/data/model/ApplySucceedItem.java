/*
 * Holds a click callback for a list item; the constructor throws on a null callback, so getOnClick
 * always returns the same non-null callback it was given.
 */
package com.bralerix.data.model;

import androidx.annotation.NonNull;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class ApplySucceedItem implements Item {

    @NonNull
    private final Function0<Unit> onClick;

    public ApplySucceedItem(@NonNull Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    @NonNull
    public final Function0<Unit> getOnClick() {
        return onClick;
    }
}
