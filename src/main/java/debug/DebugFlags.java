package debug;

/** Switches for debug-only behaviour; off in release builds. */
public final class DebugFlags {
    /**
     * Not final and false by default; any code may switch it.
     */
    public static boolean enabled;
}
