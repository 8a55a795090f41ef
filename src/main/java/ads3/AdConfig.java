/*
 * Holds a static enabled flag, false by default, and a settable Callback listener.
 */
package ads3;

public final class AdConfig {
    public static boolean enabled = false;
    public static Callback listener;

    public static interface Callback {
        public void onDone();
    }
}
