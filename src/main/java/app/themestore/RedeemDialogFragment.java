/*
 * Builds the redeem pop-up. createBinding inflates the layout and wraps its root, grid and
 * progress bar. bindContent starts a theme-list load tagged "redeem" and gives it a
 * ThemeListCallback built on this fragment. onCreateDialog puts a key listener on the dialog it
 * gets from the base class.
 */
package app.themestore;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.ui.binding.RedeemDialogBinding;
import dialog.BaseDialogFragment;
import themes.ThemeListLoader;
import tracking.Analytics;

/**
 * Pop-up shown when leaving the home screen: a grid of themes to install; back moves on to the
 * exit pop-up.
 */
public final class RedeemDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.redeem_dialog_fragment, container, false);
        // The root is cast to FrameLayout, so the layout's top element must be a FrameLayout or a
        // ClassCastException is thrown.
        return new RedeemDialogBinding((FrameLayout) view, view.findViewById(R.id.recyclerView), view.findViewById(R.id.progressBar));
    }

    @Override
    public void bindContent() {
        ThemeListLoader.loadThemes("redeem", new ThemeListCallback(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new RedeemDialogKeyListener(this));
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs in onResume, so the show event is logged again each time the dialog comes back
        // to the foreground, not only on its first show.
        Analytics.logEvent(getContext(), "redeem_pop", "show");
    }
}
