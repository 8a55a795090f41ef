/*
 * Finishes the category themes activity given at construction whenever the bound view is clicked,
 * with nothing logged.
 */
package app.ui.listeners;

import android.view.View;

import com.bralerix.ui.CategoryThemesActivity;

public final class CategoryThemesCloseClickListener implements View.OnClickListener {

    public final CategoryThemesActivity activity;

    public CategoryThemesCloseClickListener(CategoryThemesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
