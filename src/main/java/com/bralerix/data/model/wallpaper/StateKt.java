/*
 * Copies only the unlocked type from one wallpaper state into another; both must be non-null or
 * Intrinsics throws.
 */
package com.bralerix.data.model.wallpaper;

import kotlin.jvm.internal.Intrinsics;

public final class StateKt {
    public static final void set(State target, State state) {
        Intrinsics.checkNotNullParameter(target, "<this>");
        Intrinsics.checkNotNullParameter(state, "state");
        target.setUnlockedType(state.getUnlockedType());
    }
}
