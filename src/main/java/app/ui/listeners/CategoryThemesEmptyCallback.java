package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.ui.CategoryThemesActivity;
import com.bralerix.widget.EmptyLayout;

/**
 * Keeps references to the empty view's title and button on the activity and makes the button retry
 * loading the themes.
 */
public final class CategoryThemesEmptyCallback implements EmptyLayout.EmptyLifeCycle {
    public final CategoryThemesActivity activity;

    public CategoryThemesEmptyCallback(CategoryThemesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmptyViewCreated(View view) {
        int id = R.id.empty_title;
        TextView title = view.findViewById(id);
        activity.emptyTitle = title;
        int btnId = R.id.empty_btn;
        // The layout must contain empty_btn, because the listener is set on the result without a
        // null check.
        TextView btn = view.findViewById(btnId);
        activity.emptyButton = btn;
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty view and the content are hidden before loading is shown, so only the
                // spinner is visible while loadThemes runs again for the same category.
                activity.statusView.showEmpty(false);
                activity.statusView.showContent(false);
                activity.statusView.showLoading(true);
                CategoryThemesActivity activity2 = activity;
                activity2.loadThemes(activity2.category);
            }
        });
    }

    @Override
    public void onShow() {
        // Empty override
    }

    @Override
    public void onHide() {
        // Empty override
    }
}
