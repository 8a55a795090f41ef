package perf;

/** Start-up timings of the keyboard; emojiEnterTime is when the emoji panel was first entered (elapsed realtime). */
public final class LaunchTimer {
    public static final LaunchTimer INSTANCE = new LaunchTimer();
    /**
     * 0 until set.
     */
    public long emojiEnterTime;
}
