/*
 * Holds the icon resource, title and click listener for one row of the list shown by
 * MineSettingAdapter.
 */
package app.theme.list;

import android.view.View;

public final class MineSettingItem {
    public int iconRes;
    public String title;
    public View.OnClickListener clickListener;

    public MineSettingItem(int iconRes, String title, View.OnClickListener clickListener) {
        this.iconRes = iconRes;
        this.title = title;
        this.clickListener = clickListener;
    }
}
