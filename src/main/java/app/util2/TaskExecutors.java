package app.util2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util.thread.NamedThreadFactory;

/**
 * The shared pool for background work: four daemon threads that end after 30 idle seconds.
 */
public final class TaskExecutors {
    /**
     * With an unbounded queue the pool never grows past four threads; extra tasks wait in line.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("task-executor", true));

    static {
        // Lets even the core threads end after 30 idle seconds.
        executor.allowCoreThreadTimeOut(true);
    }
}
