package soundstate;

/** Where a sound stands on its detail page: to download, downloading, ready to apply, applied. */
public enum SoundState {
    /**
     * Constants run in the order a sound moves through them.
     */
    DOWNLOAD, DOWNLOADING, APPLY, APPLIED
}
