package zen;

/** Whether the keyboard runs in its distraction-free mode. */
public final class ZenMode {
    /**
     * A plain static field that is not saved, so it is false again on every process start.
     */
    public static boolean enabled;
}
