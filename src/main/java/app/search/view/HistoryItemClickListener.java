/*
 * Copies the tapped row's tagged SearchWord into the search box, then runs the search. The word is
 * in the box before the presenter's search starts.
 */
package app.search.view;

import android.view.View;

import com.bralerix.inputmethod.keyboard.search.SearchWord;

/** Searches the tapped recent search again. */
public final class HistoryItemClickListener implements View.OnClickListener {
    private final FunctionSearchView view;

    public HistoryItemClickListener(FunctionSearchView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.searchEditText.setText(((SearchWord) v.getTag()).word);
        view.presenter.onSearch();
    }
}
