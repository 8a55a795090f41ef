/*
 * Static gate to the ZalleRio module. isSupport checks registration, and getInstance needs
 * setGetInstanceCallback first, otherwise it throws NullPointerException.
 */
package com.bralerix.modularization;

public final class ZalleRio {
    private static ModuleBase.GetInstanceCallback callback;

    public static boolean isSupport() {
        return ModuleBase.isRegistered("ZalleRio");
    }

    public static void setGetInstanceCallback(ModuleBase.GetInstanceCallback getInstanceCallback) {
        callback = getInstanceCallback;
    }

    public static com.bralerix.zallerio.ZalleRio getInstance() {
        return (com.bralerix.zallerio.ZalleRio) callback.getInstance();
    }
}
