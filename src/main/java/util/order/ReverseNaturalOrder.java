/*
 * Descending counterpart of NaturalOrder: reversed() returns NaturalOrder.INSTANCE.
 */
package util.order;

import java.util.Comparator;

public final class ReverseNaturalOrder implements Comparator {
    public static final ReverseNaturalOrder INSTANCE = new ReverseNaturalOrder();

    @Override
    public int compare(Object a, Object b) {
        Comparable c = (Comparable) a;
        Comparable d = (Comparable) b;
        // Arguments are swapped: for a=1, b=2 this is 2.compareTo(1), which is positive, so 2
        // sorts first.
        return d.compareTo(c);
    }

    @Override
    public Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrder.INSTANCE;
    }
}
