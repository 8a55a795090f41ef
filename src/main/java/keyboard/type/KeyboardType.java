package keyboard.type;

/** Which keyboard a theme goes to: the app's own, or one that came pre-installed on the device. */
public enum KeyboardType {
    MAIN_KEYBOARD,
    PRE_INSTALL_KEYBOARD
}
