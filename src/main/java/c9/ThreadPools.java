package c9;

import app.util2.TaskExecutors;

/**
 * Thread pool start-up run at launch.
 */
public final class ThreadPools {

    public enum Init {
        /**
         * An enum singleton, created when the class is first used.
         */
        INSTANCE;

        /** Starts the shared pool's threads now so the first background tasks do not wait for them. */
        public void start() {
            TaskExecutors.executor.prestartAllCoreThreads();
        }
    }
}
