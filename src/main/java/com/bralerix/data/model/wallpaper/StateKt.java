package com.bralerix.data.model.wallpaper;

import checks.KotlinIntrinsics;

public final class StateKt {
    /**
     * Copies only the unlocked type from state into target; other fields of target are left
     * unchanged.
     */
    public static final void set(State target, State state) {
        KotlinIntrinsics.checkNotNullParameter(target, "<this>");
        KotlinIntrinsics.checkNotNullParameter(state, "state");
        target.setUnlockedType(state.getUnlockedType());
    }
}
