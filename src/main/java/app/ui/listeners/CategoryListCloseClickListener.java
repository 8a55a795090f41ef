/*
 * Finishes the category list activity given at construction whenever the bound view is clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.bralerix.ui.CategoryListActivity;

public final class CategoryListCloseClickListener implements View.OnClickListener {
    public final CategoryListActivity activity;

    public CategoryListCloseClickListener(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
