/*
 * Gives dialog fragments a binding-based view lifecycle. onCreateView asks the subclass for its
 * binding and returns the root, then onViewCreated runs bindContent before initListeners, and
 * onDestroyView drops the binding. Subclasses can read binding only between those two points.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

/**
 * A dialog fragment whose view comes from a view binding: bindContent fills it and initListeners
 * wires its clicks once the view exists.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public ViewBinding binding;

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public void bindContent() {
    }

    public void initListeners() {
    }

    public void showDialog(FragmentManager manager, String tag) {
        // show throws IllegalStateException once the host has saved its state, so in that case the
        // dialog is skipped without any error.
        if (!manager.isStateSaved()) {
            show(manager, tag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindContent();
        initListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the fragment does not keep the destroyed view tree alive.
        binding = null;
    }
}
