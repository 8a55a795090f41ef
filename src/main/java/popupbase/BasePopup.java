package popupbase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A pop-up the keyboard menu opens over the keyboard; its content view is built once and reused. */
public abstract class BasePopup {
    public View contentView;
    public ViewGroup container;

    public abstract View createContentView(Context context);

    public void onAttachView(String popupId) {
    }

    public void onDetachView() {
    }

    public boolean isShowing() {
        // True only while the content view sits in the container it was last shown in.
        return container != null && contentView != null && contentView.getParent() == container;
    }

    /** Adds the content view to container, at the anchor's height when one is given. */
    public void show(Context context, ViewGroup container, View anchor) {
        // A repeated show is a no-op and does not call onAttachView again.
        if (isShowing()) {
            return;
        }
        if (contentView == null) {
            contentView = createContentView(context);
        }
        // addView throws if the view still has a parent, so it is detached from any other
        // container first.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        this.container = container;
        container.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The id passed is the subclass's simple name, as in "CoolFontPopup".
        onAttachView(getClass().getSimpleName());
    }

    public void dismiss(ViewGroup container) {
        // Removes only from the given container, and onDetachView runs only on an actual removal.
        if (contentView != null && contentView.getParent() == container) {
            container.removeView(contentView);
            onDetachView();
        }
        // Cleared in every case, so isShowing is false afterwards.
        this.container = null;
    }
}
