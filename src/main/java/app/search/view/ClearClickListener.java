/*
 * Clears the search box's text on a tap. It writes through the view's public searchEditText field,
 * so that field must already be set.
 */
package app.search.view;

import android.view.View;

/** Empties the search box. */
public final class ClearClickListener implements View.OnClickListener {
    private final FunctionSearchView view;

    public ClearClickListener(FunctionSearchView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.searchEditText.setText("");
    }
}
