package component;

/** A full-board panel that can be paused while another board covers it. */
public abstract class BaseModule extends BoardComponent {
    /**
     * Never paused unless a subclass overrides this.
     */
    public boolean isPaused() {
        return false;
    }
}
