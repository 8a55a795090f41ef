/*
 * Shares one single-thread executor for background loads, plus a loaded flag that LoadTask sets.
 * Holder builds the single instance the first time Holder is used.
 */
package loader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundLoader {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ServiceListener listener;
    public volatile boolean loaded;

    /** Receives the loaded data, or null when the load failed. */
    public interface Callback<T> {
        void onComplete(T data);
    }

    public static final class Holder {
        public static final BackgroundLoader INSTANCE = new BackgroundLoader();
    }
}
