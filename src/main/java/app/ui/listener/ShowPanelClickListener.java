/*
 * Click handler that moves the sliding panel to the collapsed state when the panel exists, the
 * same action as ExpandPanelClickListener; where PanelSlideListener is attached, that collapse
 * finishes the activity.
 */
package app.ui.listener;

import android.view.View;

import com.bralerix.emoticon.ui.activity.EmoticonDetailActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ShowPanelClickListener implements View.OnClickListener {
    public final EmoticonDetailActivity activity;

    public ShowPanelClickListener(EmoticonDetailActivity emoticonDetailActivity) {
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
