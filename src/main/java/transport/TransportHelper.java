package transport;

import java.util.Vector;

public final class TransportHelper {
    /** A trace event is not worth sending without candidates, or for an unselected word unless forced. */
    public static boolean shouldSkip(int selectedIndex, Boolean force, Vector candidates) {
        // Boolean.TRUE.equals treats a null force as not forced, without unboxing it.
        return candidates == null || candidates.isEmpty() || (selectedIndex < 0 && !Boolean.TRUE.equals(force));
    }
}
