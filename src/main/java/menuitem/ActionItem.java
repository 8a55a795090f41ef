package menuitem;

import android.view.View;
import android.widget.ImageView;

/** A menu entry that runs an action when tapped; anchor is the view a popup opens from. */
public final class ActionItem extends MenuItem {
    public interface Listener {
        void onClick(ActionItem item);
    }

    public View itemView;
    public View anchor;
    public ImageView badgeView;
    public int badgeResId;
    public Listener listener;
    public Object extra;

    public void onClick(View view) {
        // Set before the listener runs, so the listener can open its pop-up from the tapped view.
        anchor = view;
        if (listener != null) {
            listener.onClick(this);
        }
    }
}
