package ra;

import java.util.Comparator;

import adunit.AdItem;

/**
 * Orders ad units from the highest priority to the lowest.
 */
public final class PriorityComparator<T extends AdItem> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        // b is compared first for descending order. Integer.compare avoids the overflow a
        // subtraction could hit.
        return Integer.compare(b.priority, a.priority);
    }
}
