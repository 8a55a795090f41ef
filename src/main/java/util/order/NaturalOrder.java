/*
 * Orders objects by their own compareTo; reversed() returns the shared ReverseNaturalOrder
 * instance instead of building a comparator.
 */
package util.order;

import java.util.Comparator;

public final class NaturalOrder implements Comparator {
    public static final NaturalOrder INSTANCE = new NaturalOrder();

    @Override
    public int compare(Object a, Object b) {
        // A non-Comparable argument throws ClassCastException.
        Comparable c = (Comparable) a;
        Comparable d = (Comparable) b;
        return c.compareTo(d);
    }

    @Override
    public Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseNaturalOrder.INSTANCE;
    }
}
