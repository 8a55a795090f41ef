/*
 * Stores the row's LinearLayout root and its OK text view as given, and getRoot returns the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** View binding of apply_succeed_item: the row and its OK button. */
public final class ThemeItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView okTV;

    public ThemeItemBinding(LinearLayout root, AppCompatTextView okTV) {
        this.root = root;
        this.okTV = okTV;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
