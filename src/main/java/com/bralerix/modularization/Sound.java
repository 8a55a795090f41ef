/*
 * Static gate to the sound module. isSupport checks registration, and getInstance needs
 * setGetInstanceCallback first, otherwise it throws NullPointerException.
 */
package com.bralerix.modularization;

public final class Sound {
    private static ModuleBase.GetInstanceCallback callback;

    public static boolean isSupport() {
        return ModuleBase.isRegistered("Sound");
    }

    public static void setGetInstanceCallback(ModuleBase.GetInstanceCallback getInstanceCallback) {
        callback = getInstanceCallback;
    }

    public static com.bralerix.sound.Sound getInstance() {
        return (com.bralerix.sound.Sound) callback.getInstance();
    }
}
