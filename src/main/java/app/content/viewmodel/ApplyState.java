/*
 * The button states that StickerContentViewModel publishes for its sticker group.
 */
package app.content.viewmodel;

public enum ApplyState {
    APPLY,
    APPLIED,
    DOWNLOAD,
    DOWNLOADING
}
