/*
 * A single shared instance that has no state or methods.
 */
package timing;

public final class StartupTimer {
    public static final StartupTimer INSTANCE = new StartupTimer();
}
