package component;

import android.view.View;

/** A part of a panel bound to one view: attached with its data, detached when the view goes. */
public abstract class BaseComponent {
    public View view;
    public ComponentHolder holder;

    public void onAttach(Object data) {
    }

    public void onDetach() {
    }

    public void bind(Object data) {
    }

    public void onRecycle() {
    }
}
