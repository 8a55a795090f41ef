package app.listener;

/** A store page that reloads its content when its tab is shown again. */
public interface RefreshableFragment {
    void onRetry();

    /**
     * Refreshing is a retry unless a page overrides it.
     */
    default void refresh() {
        onRetry();
    }
}
