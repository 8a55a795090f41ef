package settings;

public final class KeyboardSettings {
    /** 10: a held delete key speeds up. */
    public static int repeatMode;
}
