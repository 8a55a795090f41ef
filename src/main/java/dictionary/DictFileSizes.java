package dictionary;

import java.util.HashMap;
import java.util.Map;

/** Known lengths of bundled dictionary files by name; the app bundles none. */
public final class DictFileSizes {
    /**
     * Mutable and unsynchronized; get returns null for any name never put in.
     */
    public static final Map<String, Long> expectedLengths = new HashMap<>();
}
