package player;

/** A media item by its uri. */
public final class MediaTarget {
    /**
     * Must not be null; ValueMatcher matches on it.
     */
    public final String uri;

    public MediaTarget(String uri) {
        this.uri = uri;
    }
}
