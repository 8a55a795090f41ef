package com.bralerix.zallerio;

/** The ZalleRio module itself; the modularization facade reaches it through getRealInstance. */
public final class ZalleRio {
    private static final ZalleRio INSTANCE = new ZalleRio();

    public static ZalleRio getRealInstance() {
        return INSTANCE;
    }
}
