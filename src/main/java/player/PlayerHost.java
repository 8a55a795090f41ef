package player;

/**
 * Holds the playback state; its bindings hand that state to session listeners.
 */
public class PlayerHost {
    public static final int loaderId = 0;
    public Object state;

    public static final class Binding {
        /**
         * The host whose state this binding hands to listeners.
         */
        public final PlayerHost outer;

        public Binding(PlayerHost outer) {
            this.outer = outer;
        }
    }
}
