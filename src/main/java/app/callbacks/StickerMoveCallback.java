package app.callbacks;

/** The page that saves the groups after a sticker group is moved. */
public interface StickerMoveCallback {
}
