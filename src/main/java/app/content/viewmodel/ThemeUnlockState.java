package app.content.viewmodel;

/**
 * What the theme detail screen offers for its theme; the order is the one the screen's switch maps
 * read.
 */
public enum ThemeUnlockState {
    /**
     * Reordering changes the ordinals, so the screen's switch maps must change with it.
     */
    FREE,
    REWARD_UNLOCK,
    DOWNLOAD,
    APPLIED,
    DOWNLOADING,
    APPLY
}
