package app.download;

/** Holds the one download database helper, created by the first DownloadManager. */
public final class DownloadDbManager {
    private static final DownloadDbManager INSTANCE = new DownloadDbManager();
    /**
     * Volatile, so every thread sees the flag once it has been set.
     */
    public volatile boolean initialized;
    public DownloadDatabaseHelper helper;

    public static DownloadDbManager getInstance() {
        return INSTANCE;
    }
}
