package menuitem;

import android.view.View;

/** An entry of the keyboard menu: a title and an icon; a tap runs it. */
public abstract class MenuItem {
    private String title;
    public int icon;
    public Object extra;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public abstract void onClick(View view);

    /** The menu is closing. */
    public void onDismiss() {
    }
}
