/*
 * Confirmation dialog for leaving the app, built from exit_app_dialog_fragment with a no and an ok
 * text view. It logs an "exit_pop"/"show" event on creation and gives its Dialog a key listener
 * that finishes the host activity when Back is released. initListeners casts the base class's
 * binding to ExitDialogFragmentBinding and wires both buttons to listeners built with this
 * fragment and the value 3.
 */
package app.themestore;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.ui.binding.ExitDialogFragmentBinding;
import dialog.BaseDialogFragment;
import tracking.AnalyticsFactory;
import tracking.Analytics;

public final class ExitDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void initListeners() {
        ViewBinding okBinding = this.binding;
        ((ExitDialogFragmentBinding) okBinding).okTV.setOnClickListener(new StoreScreenClickListener(this, 3));
        ViewBinding noBinding = this.binding;
        ((ExitDialogFragmentBinding) noBinding).noTV.setOnClickListener(new ui.dialog.DialogClickListener(this, 3));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.exit_app_dialog_fragment, viewGroup, false);
        // i tracks the id being looked up, so the exception names the first missing view; noTV is
        // checked before okTV.
        int i = R.id.noTV;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.noTV);
        if (textView != null) {
            i = R.id.okTV;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.okTV);
            if (textView2 != null) {
                return new ExitDialogFragmentBinding((FrameLayout) inflate, textView, textView2);
            }
        }
        // Thrown when either text view is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Analytics.logEvent(getContext(), "exit_pop", "show", AnalyticsFactory.createExtras(requireContext()));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // The key listener is set on the Dialog the base class creates, so it sees Back presses
        // while the dialog has focus.
        onCreateDialog.setOnKeyListener(new ExitDialogKeyListener(this));
        return onCreateDialog;
    }
}
