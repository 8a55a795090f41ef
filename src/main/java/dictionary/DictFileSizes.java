package dictionary;

import java.util.HashMap;

/**
 * Lengths of dictionary files whose size is known in advance, by file name.
 */
public final class DictFileSizes {
    public static final HashMap<String, Long> expectedLengths = new HashMap<>();
}
