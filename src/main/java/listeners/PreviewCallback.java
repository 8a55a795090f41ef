package listeners;

/** Receives the progress and result of a background preview download. */
public interface PreviewCallback {
}
