/*
 * Applies a colour to the activity's toolbar container through method a. Calls are ignored while
 * the activity is finishing or while the container is null, so they leave a closing screen
 * untouched.
 */
package app.ui.listener;

import android.view.View;

import com.bralerix.emoticon.ui.activity.EmoticonDetailActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class PanelColorListener {
    public final EmoticonDetailActivity activity;

    public PanelColorListener(EmoticonDetailActivity emoticonDetailActivity) {
        this.activity = emoticonDetailActivity;
    }

    public final void a(int color) {
        if (!this.activity.isFinishing()) {
            View toolbarContainer = this.activity.toolbarContainer;
            if (toolbarContainer != null) {
                toolbarContainer.setBackgroundColor(color);
            }
        }
    }
}
