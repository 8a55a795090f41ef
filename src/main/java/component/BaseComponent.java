package component;

import android.view.View;

import com.bralerix.inputmethod.keyboard.ui.view.fun.FunContainerView;

/** A part of a panel bound to one view: attached with its data, detached when the view goes. */
public abstract class BaseComponent {
    /**
     * Null until assigned; nothing here sets these fields.
     */
    public View view;
    public ComponentHolder holder;
    /** The fun panel area a page component lays itself into. */
    public FunContainerView container;

    /**
     * Every hook does nothing here, so a subclass overrides only the ones it needs.
     */
    public void onAttach(Object data) {
    }

    public void onDetach() {
    }

    public void bind(Object data) {
    }

    public void onRecycle() {
    }

    /** Frees what the component holds once its panel goes. */
    public void release() {
    }
}
