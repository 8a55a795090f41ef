/*
 * Shared by module accessors: a module counts as present only when its name is registered.
 */
package com.bralerix.modularization;

import modules.ModuleRegistry;

public final class ModuleBase {
    public interface GetInstanceCallback {
        Object getInstance();
    }

    static boolean isRegistered(String name) {
        return ModuleRegistry.names.contains(name);
    }
}
