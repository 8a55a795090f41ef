/*
 * Click handler that moves the activity's sliding panel to the collapsed state and does nothing if
 * the panel is null. Collapse is the state in which PanelSlideListener finishes the activity, so
 * where that listener is attached a tap closes the screen.
 */
package app.ui.listener;

import android.view.View;

import com.bralerix.emoticon.ui.activity.EmoticonDetailActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ExpandPanelClickListener implements View.OnClickListener {
    public final EmoticonDetailActivity activity;

    public ExpandPanelClickListener(EmoticonDetailActivity emoticonDetailActivity) {
        this.activity = emoticonDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        SlidingUpPanelLayout slidingUpPanelLayout = this.activity.slidingPanel;
        if (slidingUpPanelLayout != null) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }
}
