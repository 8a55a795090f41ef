package menuitem;

/** An entry of the keyboard's settings menu: a title and an icon. */
public abstract class MenuItem {
    public String title;
    /**
     * A drawable resource id; the menu binds it with setImageResource.
     */
    public int icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /** Called when the menu closes. */
    public void onDismiss() {
    }
}
