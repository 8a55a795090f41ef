/*
 * Creates threads that all share the one given name and daemon flag; daemon threads don't keep the
 * JVM running once all other threads end.
 */
package util.thread;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, this.name);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
