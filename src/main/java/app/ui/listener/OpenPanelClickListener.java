/*
 * Click handler that collapses the activity's sliding panel. Unlike the similar handlers it has no
 * null check, so it must only run once slidingPanel is set.
 */
package app.ui.listener;

import android.view.View;

import com.bralerix.emoticon.ui.activity.EmoticonDetailActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class OpenPanelClickListener implements View.OnClickListener {
    public final EmoticonDetailActivity activity;

    public OpenPanelClickListener(EmoticonDetailActivity emoticonDetailActivity) {
        this.activity = emoticonDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
