package analytics3;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Theme packages found installed on the device; state 3 once the package scan has run. */
public final class ThemePackageRegistry {
    private static final ThemePackageRegistry INSTANCE = new ThemePackageRegistry();
    /**
     * A copy-on-write set, so readers can iterate it while the package scan is still adding to it.
     */
    public final Set<String> packages = new CopyOnWriteArraySet<>();
    public volatile int state;

    public static ThemePackageRegistry getInstance() {
        return INSTANCE;
    }
}
