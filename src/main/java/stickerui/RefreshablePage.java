package stickerui;

/** A sticker page that reloads its content in place when the sticker tab shows again. */
public interface RefreshablePage {
    /**
     * Runs each time the sticker tab shows again; reload without replacing the page.
     */
    void refresh();
}
