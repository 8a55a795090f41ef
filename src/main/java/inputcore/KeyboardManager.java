package inputcore;

import java.util.concurrent.CopyOnWriteArrayList;

/** The keyboard's shared state. */
public final class KeyboardManager {
    public static final KeyboardManager instance = new KeyboardManager();
    public final Config config = new Config();
    /** The editor being typed into, null while the keyboard is not bound to one. */
    public InputEditor editor;
    /**
     * Copy-on-write, so a listener can add or remove listeners while they are being notified
     * without breaking that iteration.
     */
    public final CopyOnWriteArrayList<KeyboardEventListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(KeyboardEventListener listener) {
        // addIfAbsent keeps a listener from being registered, and so notified, twice.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(KeyboardEventListener listener) {
        listeners.remove(listener);
    }

    public static final class Config {
        public boolean traceEnabled;
    }
}
