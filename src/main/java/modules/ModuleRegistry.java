/*
 * Holds one shared, replaceable list of names that starts as the immutable empty list.
 */
package modules;

import java.util.Collections;
import java.util.List;

public final class ModuleRegistry {
    public static List<String> names = Collections.emptyList();
}
