package analytics3;

/** The sticker hint's manager holder; the hint runs only once it is set up. */
public final class ManagerHolder {
    /**
     * Created with the class; public and not final, so it can be replaced.
     */
    public static ManagerHolder instance = new ManagerHolder();
}
