/*
 * Sets the loader's loaded flag when run, and does nothing else.
 */
package loader;

public final class LoadTask implements Runnable {
    private final BackgroundLoader loader;

    public LoadTask(BackgroundLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.loaded = true;
    }
}
