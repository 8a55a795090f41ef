package player;

/** The session a player currently runs, handed to session listeners. */
public class PlayerSession {
    /**
     * Handed to session listeners.
     */
    public Object session;
}
