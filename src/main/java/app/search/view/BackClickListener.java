package app.search.view;

import android.view.View;

/** Leaves the search and goes back to the suggestions. */
public final class BackClickListener implements View.OnClickListener {
    private final FunctionSearchView view;

    public BackClickListener(FunctionSearchView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The presenter decides how the search closes; this only forwards the tap.
        view.presenter.onBack();
    }
}
