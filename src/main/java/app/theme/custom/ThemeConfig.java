package app.theme.custom;

/** Which of a custom theme's looks is in use (key), and the drawing built for it (cache, rebuilt when null). */
public final class ThemeConfig {
    public String key;
    /**
     * A cache of null is built again for the current key.
     */
    public Object cache;
}
