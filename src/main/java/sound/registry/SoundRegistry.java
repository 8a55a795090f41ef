/*
 * Keeps one shared, mutable static list of names and answers membership checks against it using
 * equals.
 */
package sound.registry;

import java.util.ArrayList;
import java.util.List;

public final class SoundRegistry {

    public static List<String> names = new ArrayList<>();

    public SoundRegistry() {
    }

    public static boolean containsName(String name) {
        return names.contains(name);
    }
}
