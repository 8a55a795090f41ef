package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ui.listeners.VisibilityAwareFragment;

/**
 * A fragment whose view comes from a view binding; after the view is made it sets up views,
 * observers and click listeners in that order.
 */
public abstract class BaseBindingFragment<Binding extends ViewBinding> extends VisibilityAwareFragment {

    /**
     * Null before onCreateView and after onDestroyView; read it only while the view exists.
     */
    public Binding binding;

    public abstract Binding createBinding(LayoutInflater inflater, ViewGroup parent);

    public void initViews() {
    }

    public void initObservers() {
    }

    public void bindClickListeners() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These run after onCreateView has set the binding, so they can use it; observers are set
        // before click listeners.
        initViews();
        initObservers();
        bindClickListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment holds no views once its view is gone.
        binding = null;
    }
}
