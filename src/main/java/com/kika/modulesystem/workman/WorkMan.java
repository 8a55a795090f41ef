package com.kika.modulesystem.workman;

/** The app's background work scheduler; callbacks receive the result of submitted work. */
public final class WorkMan {

    public interface WorkSubmitCallback<T> {
        void done(T result);
    }
}
