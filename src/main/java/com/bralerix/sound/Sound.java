package com.bralerix.sound;

/** The Sound module itself; the modularization facade reaches it through getRealInstance. */
public final class Sound {
    private static final Sound INSTANCE = new Sound();

    public static Sound getRealInstance() {
        return INSTANCE;
    }
}
