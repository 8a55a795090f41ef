package customtheme;

/** The background editing panel's controls report to this listener. */
public interface BackgroundEditor {
    /**
     * All three methods must be implemented; none has a default.
     */
    interface Listener {
        void onBlurChanged(float radius, boolean done);

        void onOpacityChanged(int opacity);

        void onHideKeyboard();
    }
}
