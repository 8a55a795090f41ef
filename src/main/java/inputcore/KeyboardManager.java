package inputcore;

/** The keyboard's shared state. */
public final class KeyboardManager {
    public static final KeyboardManager instance = new KeyboardManager();
    public final Config config = new Config();
    /** The editor being typed into, null while the keyboard is not bound to one. */
    public InputEditor editor;

    public static final class Config {
        public boolean traceEnabled;
    }
}
