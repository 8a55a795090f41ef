package layoutsettings;

import config.ConfigManager;

/** Which function-bar layout the remote config picks; type 2 adds the keyboard-layout button. */
public final class LayoutSettings {
    public static final LayoutSettings instance = new LayoutSettings();
    /**
     * Read once, when the class loads; later config changes do not reach this field.
     */
    public int layoutType = ConfigManager.getInstance().getInt("function_bar_layout_type", 0);
}
