/*
 * Components live in a sparse array keyed by index, each given the shared view and, when the view
 * is a group, a holder on it. One attached flag covers all components: bind runs onAttach only
 * while it is false, and release runs onDetach only while it is true, then resets it.
 */
package presenter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import component.BaseComponent;
import component.ComponentHolder;

/** Drives the components attached to one view: the first bind attaches them, every bind hands them the data, release detaches them. */
public final class ComponentPresenter {
    public final View view;
    private final SparseArray<BaseComponent> components = new SparseArray<>();
    private boolean attached;

    public ComponentPresenter(View view) {
        this.view = view;
    }

    public void addComponent(int index, BaseComponent component) {
        component.view = view;
        if (view instanceof ViewGroup) {
            component.holder = new ComponentHolder((ViewGroup) view);
        }
        // put replaces any component already at this index; loops visit components in ascending
        // index order.
        components.put(index, component);
    }

    public void bind(Object data) {
        for (int i = 0; i < components.size(); i++) {
            // A component added after the first bind skips onAttach until a release resets the
            // flag.
            if (!attached) {
                components.valueAt(i).onAttach(data);
            }
            components.valueAt(i).bind(data);
        }
        attached = true;
    }

    public void release() {
        for (int i = 0; i < components.size(); i++) {
            // Releasing a never-bound presenter still recycles and releases each component, but
            // without onDetach.
            if (attached) {
                components.valueAt(i).onDetach();
            }
            components.valueAt(i).onRecycle();
            components.valueAt(i).release();
        }
        attached = false;
    }
}
