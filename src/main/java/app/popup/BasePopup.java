/*
 * A base for popups shown inside a container view. attach stores the container and calls show,
 * which inflates the layout and runs initView once, binds data, moves the view into the container,
 * marks it showing and then calls onShown. dismiss does the reverse and calls onDismissed, but
 * only while showing with both container and view set. The inflated view is kept after dismissal,
 * so the same object can be shown again without inflating it anew.
 */
package app.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.keyboard.support.KeyboardBoards;
import app.startup.AppContext;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

public abstract class BasePopup implements Popup {
    /**
     * Returned by isDismissable; both subclasses here set it to false in initView.
     */
    public boolean dismissable = true;
    public ViewGroup container;
    public boolean showing = false;
    public View view;

    @Override
    public final void prepare() {
    }

    @Override
    public final void dismiss() {
        if (showing) {
            ViewGroup viewGroup = container;
            if (viewGroup != null) {
                View currentView = view;
                if (currentView != null) {
                    currentView.clearAnimation();
                    viewGroup.removeView(view);
                    showing = false;
                    onDismissed();
                }
            }
        }
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final boolean isDismissable() {
        return dismissable;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void attach(@NonNull ViewGroup viewGroup, AppContext data) {
        if (viewGroup != null) {
            container = viewGroup;
            if (!showing) {
                show(data);
            }
        }
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final boolean isShowing() {
        return showing;
    }

    /**
     * Layout res
     */
    public abstract int getLayoutId();

    /**
     * Init view for pop, called only once
     */
    public abstract void initView();

    /**
     * Called after the view was added to the container
     */
    public abstract void onShown(ViewGroup viewGroup);

    /**
     * Called after the view was removed from the container
     */
    public void onDismissed() {
    }

    public final void show(AppContext data) {
        if (container == null) {
            return;
        }

        KeyboardView keyboardView = KeyboardBoards.getKeyboardView();
        if (keyboardView != null) {
            keyboardView.closing();
        }

        // Init view if view is null
        if (view == null) {
            view = LayoutInflater.from(container.getContext())
                    .inflate(getLayoutId(), container, false);
            initView();
        }

        bindData(data);

        // Adding a view that still has a parent throws, so it is first detached from any old
        // parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        container.addView(view);
        showing = true;
        onShown(container);
    }
}
