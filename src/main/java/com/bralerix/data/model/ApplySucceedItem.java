package com.bralerix.data.model;

import androidx.annotation.NonNull;

import base.Unit;

import checks.KotlinIntrinsics;

import functions.ThemeInitializer;

/**
 * Model item that carries only a click callback to run when the user taps it.
 */
public final class ApplySucceedItem implements Item {

    @NonNull
    private final ThemeInitializer<Unit> onClick;

    public ApplySucceedItem(@NonNull ThemeInitializer<Unit> onClick) {
        KotlinIntrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    @NonNull
    public final ThemeInitializer<Unit> getOnClick() {
        return onClick;
    }
}
