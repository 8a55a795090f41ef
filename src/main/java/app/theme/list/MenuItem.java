package app.theme.list;

import android.view.View;

/** One entry of the "mine" menu: icon, title and what a tap does. */
public final class MenuItem {
    public final int iconRes;
    public final String title;
    public final View.OnClickListener clickListener;

    /**
     * All three values are stored as given; a null listener is kept as null and the row then does
     * nothing when tapped.
     */
    public MenuItem(int iconRes, String title, View.OnClickListener clickListener) {
        this.iconRes = iconRes;
        this.title = title;
        this.clickListener = clickListener;
    }
}
