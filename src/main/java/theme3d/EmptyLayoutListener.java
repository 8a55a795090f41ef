/*
 * Empty-state listener for the 3D theme fragment that, once the empty view exists, stores its
 * title and button views in the fragment. showEmptyMessage writes into that stored title, so
 * messages show only after this callback has run.
 */
package theme3d;

import android.view.View;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.widget.EmptyLayout;

import app.ui.listeners.ActivityActionClickListener;

public final class EmptyLayoutListener implements EmptyLayout.EmptyLifeCycle {
    public final ThemeCategory3dFragment fragment;

    public EmptyLayoutListener(ThemeCategory3dFragment themeCategory3dFragment) {
        this.fragment = themeCategory3dFragment;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onEmptyViewCreated(View view) {
        this.fragment.titleView = (TextView) view.findViewById(R.id.empty_title);
        this.fragment.buttonView = (TextView) view.findViewById(R.id.empty_btn);
        // The click listener, built with the fragment and the value 3, is attached only when the
        // layout contains the button.
        View view2 = this.fragment.buttonView;
        if (view2 != null) {
            view2.setOnClickListener(new ActivityActionClickListener(this.fragment, 3));
        }
    }
}
