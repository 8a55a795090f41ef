/*
 * Clears a group's children, and does nothing when the group is null.
 */
package app.view;

import android.view.ViewGroup;

public final class ViewUtils {
    public static void removeAllViews(ViewGroup group) {
        if (group != null) {
            group.removeAllViews();
        }
    }
}
