package app.resize;

/** A view laid over a page for a while. */
public interface Resizer {
    /**
     * Takes the laid-over view away from the page again.
     */
    void dismiss();
}
