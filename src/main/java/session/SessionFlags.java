package session;

/** Whether the keyboard's menu board is showing (cleared on pause, set on resume). */
public final class SessionFlags {
    public static boolean active;
}
