/*
 * Passes a tap to the view's presenter, which runs the search. The listener keeps no state beyond
 * the view it was given.
 */
package app.search.view;

import android.view.View;

/** Searches the text in the box. */
public final class EnterClickListener implements View.OnClickListener {
    private final FunctionSearchView view;

    public EnterClickListener(FunctionSearchView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.presenter.onSearch();
    }
}
