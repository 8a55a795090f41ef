/*
 * Makes the view from the subclass's binding, runs the setup hooks once the view exists, and drops
 * the binding when the view is destroyed.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ui.listeners.VisibilityAwareFragment;

/**
 * A fragment whose view comes from a view binding; the binding lives from onCreateView to
 * onDestroyView.
 */
public abstract class BaseFragment<Binding extends ViewBinding> extends VisibilityAwareFragment {

    public Binding binding;

    public abstract Binding createBinding(LayoutInflater inflater, ViewGroup container);

    public void initViews() {
    }

    public void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before loadData, so data loading can count on the views already being set
        // up.
        initViews();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing it lets the old view tree be freed while the fragment itself lives on.
        binding = null;
    }
}
