package runtime;

/**
 * Whether the wallpaper detail screen is entered or left for the first time, and whether an ad
 * was shown on the last entry.
 */
public final class WallpaperState {
    /**
     * Static, so these last for the process and start over at true when it restarts.
     */
    public static boolean isFirstEnter = true;
    public static boolean isFirstExit = true;
    public static boolean lastEnterAdShown;
}
