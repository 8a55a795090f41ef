/*
 * On a tap, makes sure one FunctionSearchView fills the popup container, then sends message 1024
 * to its presenter's animation handler.
 */
package handlers;

import android.view.View;
import android.view.ViewGroup;

import app.keyboard.support.KeyboardBoards;
import app.search.view.FunctionSearchView;
import component.BaseComponent;

/** The search button: opens the search box over the keyboard. */
public final class SearchHandler extends BaseComponent implements View.OnClickListener {
    private FunctionSearchView searchView;

    @Override
    public void bind(Object data) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ViewGroup container = KeyboardBoards.getPopupContainer();
        // A new view is made when none exists or the old one is not in the current container, so a
        // replaced container gets its own view instead of a detached one.
        if (searchView == null || searchView.getParent() != container) {
            searchView = new FunctionSearchView(KeyboardBoards.getContext());
            container.addView(searchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        searchView.presenter.animationHandler.sendEmptyMessage(1024);
    }
}
