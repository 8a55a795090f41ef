/*
 * Hands out three shared executors for WorkMan steps: an unbounded cached pool for IO, a fixed
 * pool sized to the processor count for computation, and the main looper for UI work. Each is
 * built once when the class loads and is returned by its static accessor, so every caller shares
 * the same threads.
 */
package com.kika.modulesystem.workman;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Where a step of WorkMan runs: a background thread for IO or computation, or the main thread. */
public final class WorkMode {
    /**
     * Pool threads are daemon threads, so idle workers never keep the process alive on their own.
     */
    private static final WorkMode IO = new WorkMode(Executors.newCachedThreadPool(WorkMode::daemon));
    private static final WorkMode COMPUTATION = new WorkMode(
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors(), WorkMode::daemon));
    /**
     * Posting to a main-looper Handler queues each runnable to run later on the main thread, never
     * inline on the caller.
     */
    private static final WorkMode UI = new WorkMode(new Handler(Looper.getMainLooper())::post);
    public final Executor executor;

    private WorkMode(Executor executor) {
        this.executor = executor;
    }

    /**
     * Thread factory for both pools; every worker is named "workman".
     */
    private static Thread daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "workman");
        thread.setDaemon(true);
        return thread;
    }

    public static WorkMode IO() {
        return IO;
    }

    public static WorkMode UI() {
        return UI;
    }

    public static WorkMode Camputation() {
        return COMPUTATION;
    }
}
