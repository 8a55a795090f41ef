/*
 * Sorts keyboard entries by package name, in natural string order.
 */
package matcher;

import com.kikatech.theme.core.config.model.KeyboardInfo;

import java.util.Comparator;

/** Orders keyboard entries by package name, entries without one last. */
public final class KeyboardInfoComparator implements Comparator<KeyboardInfo> {
    @Override
    public int compare(KeyboardInfo a, KeyboardInfo b) {
        String x = a == null ? null : a.appPkgName;
        String y = b == null ? null : b.appPkgName;
        // A null entry counts as a missing name. "a" against one gives -1, and two of them give 0.
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : 1) : -1;
        }
        return x.compareTo(y);
    }
}
