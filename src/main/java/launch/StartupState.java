package launch;

/** When the keyboard's menu board was first created in this process (elapsed realtime, 0 before). */
public final class StartupState {
    public static final StartupState instance = new StartupState();
    public long startTime;
}
