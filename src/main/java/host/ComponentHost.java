package host;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import component.BaseComponent;

/** Holds a panel's components over its root view: attached together with one data source, detached together. */
public final class ComponentHost {
    private final View root;
    private final List<BaseComponent> components = new ArrayList<>();

    public ComponentHost(View root) {
        this.root = root;
    }

    public void add(int index, BaseComponent component) {
        component.view = root;
        components.add(index, component);
    }

    public void setSource(Object data) {
        for (BaseComponent component : components) {
            component.onAttach(data);
        }
    }

    public void clear() {
        for (BaseComponent component : components) {
            component.onDetach();
            component.view = null;
        }
        components.clear();
    }
}
