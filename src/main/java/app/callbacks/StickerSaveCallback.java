package app.callbacks;

/** Told whether the sticker groups were written to storage. */
public interface StickerSaveCallback {
    /**
     * saved is false when the groups could not be written.
     */
    void onSaveResult(boolean saved);
}
