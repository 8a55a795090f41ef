package com.bralerix.model.app;

/** A remote config object that can tell whether it holds usable values. */
public interface Config {
    /**
     * False means the object holds no usable values and should not be applied.
     */
    boolean isValidConfig();
}
