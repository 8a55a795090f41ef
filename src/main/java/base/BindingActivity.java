/*
 * Gives activities a view-binding setup: onCreate builds the binding through createBinding, makes
 * its root the content view, then calls setupViews and setupListeners in that order, so both hooks
 * can read binding.
 */
package base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.BaseActivity;

/**
 * A base class for Activities that use view binding.
 */
public abstract class BindingActivity<Binding extends ViewBinding> extends BaseActivity {

    public Binding binding;

    public abstract Binding createBinding();

    public final Binding getBinding() {
        return binding;
    }

    public void setupViews() {
    }

    public void setupListeners() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before setContentView, because getBinding only returns this field.
        binding = createBinding();
        setContentView(getBinding().getRoot());
        setupViews();
        setupListeners();
    }

    @Override
    public String getPageName() {
        return "";
    }
}
