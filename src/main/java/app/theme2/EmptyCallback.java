/*
 * Links the fragment to its EmptyLayout. When the empty view is inflated, the title and button
 * TextViews are stored on the fragment and the button gets a click listener. Show and hide need no
 * work.
 */
package app.theme2;

import android.view.View;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.widget.EmptyLayout;

import rentelix.ClickListener;

public final class EmptyCallback implements EmptyLayout.EmptyLifeCycle {
    public final ThemeCategoryFragment fragment;

    public EmptyCallback(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onEmptyViewCreated(View container) {
        // These fragment fields stay null until this runs, which is why showEmptyState null-checks
        // emptyTitle.
        fragment.emptyTitle = (TextView) container.findViewById(R.id.empty_title);
        fragment.emptyButton = (TextView) container.findViewById(R.id.empty_btn);

        View view = fragment.emptyButton;
        if (view != null) {
            view.setOnClickListener(new ClickListener(fragment, 3));
        }
    }
}
