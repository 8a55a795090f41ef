package keyboard;

/**
 * The keyboard's current mode, kept up to date by the input service; events log whether it is 2.
 */
public final class KeyboardState {
    public static final KeyboardState state = new KeyboardState();

    /**
     * Volatile, so a write is seen at once by readers on other threads.
     */
    public volatile int mode;
}
