package adlayout;

/**
 * Makes a fresh layout spec for each MAX native ad.
 */
public interface AdLayoutFactory {
    /**
     * Returns a new provider on every call, one per ad.
     */
    AdLayoutProvider create();
}
