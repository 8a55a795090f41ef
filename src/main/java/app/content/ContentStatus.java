package app.content;

/** Where a downloadable item of a detail page stands: to download, downloading, locked, or done. */
public enum ContentStatus {
    DOWNLOAD,
    LOADING,
    /**
     * The item is locked and must be unlocked before use.
     */
    UNLOCK,
    DONE
}
