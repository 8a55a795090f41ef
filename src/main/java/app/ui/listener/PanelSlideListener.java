/*
 * Ties the emoticon detail screen's look to its sliding panel. While the panel moves, onPanelSlide
 * reshapes the corners, fades the toolbar, divider and drag handle, and updates the status bar.
 * State changes finish the activity on collapse and lock the panel once it is fully expanded.
 */
package app.ui.listener;

import android.view.View;

import com.bralerix.emoticon.ui.activity.EmoticonDetailActivity;
import com.bralerix.widget.RoundFrameLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.util2.StatusBarUtils;

public final class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final EmoticonDetailActivity activity;

    public PanelSlideListener(EmoticonDetailActivity emoticonDetailActivity) {
        this.activity = emoticonDetailActivity;
    }

    @Override
    public final void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState state) {
        if (state == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            // Collapse is treated as dismissal: the status bar value resets to 0, and exitWithFade
            // is set before finish is called.
            StatusBarUtils.setStatusBarColor2(this.activity, this.activity.statusBarColor, 0);
            this.activity.exitWithFade = true;
            this.activity.finish();
        }
        if (state == SlidingUpPanelLayout.PanelState.EXPANDED) {
            // Once expanded, the panel can no longer be dragged or touched and the toolbar loses
            // its click listener, so the panel stays open.
            this.activity.slidingPanel.setEnabled(false);
            this.activity.slidingPanel.setTouchEnabled(false);
            View view = this.activity.toolbar;
            if (view != null) {
                view.setOnClickListener(null);
            }
            StatusBarUtils.setStatusBarColor2(this.activity, this.activity.statusBarColor, 0);
        }
    }

    @Override
    public final void onPanelSlide(View panel, float slideOffset) {
        EmoticonDetailActivity emoticonDetailActivity = this.activity;
        float distance = 1.0f - slideOffset;
        float statusFraction = (0.3f - distance) / 0.3f;
        // Near the top, fade in the toolbar and round the panel corners gradually.
        if (distance <= 0.1f) {
            // Trace: a slideOffset of 0.95 gives a distance of 0.05 and a progress of about 0.5.
            // Corners then reach half of cornerRadius, and the toolbar, divider and handle all sit
            // near alpha 0.5. Distances below 0.002 snap to 0, so a fully open panel has square
            // corners and an opaque toolbar.
            float progress = (distance < 0.002f ? 0.0f : distance) * 10.0f;
            RoundFrameLayout panelFrame = emoticonDetailActivity.panelFrame;
            if (panelFrame != null) {
                panelFrame.setAllDiagonal(EmoticonDetailActivity.cornerRadius * progress);
            }
            View toolbar = emoticonDetailActivity.toolbar;
            if (toolbar != null) {
                float alpha = 1.0f - progress;
                toolbar.setAlpha(alpha);
                emoticonDetailActivity.divider.setAlpha(alpha);
            }
            View dragHandleLine = emoticonDetailActivity.dragHandleLine;
            if (dragHandleLine != null) {
                dragHandleLine.setAlpha(progress);
            }
        } else {
            RoundFrameLayout panelFrame = emoticonDetailActivity.panelFrame;
            if (panelFrame != null) {
                float radius = panelFrame.getRadius();
                float cornerRadius = EmoticonDetailActivity.cornerRadius;
                // Comparing before setting avoids rewriting the radius and alphas on every slide
                // frame below the top band.
                if (radius != cornerRadius) {
                    emoticonDetailActivity.panelFrame.setAllDiagonal(cornerRadius);
                }
            }
            View toolbar = emoticonDetailActivity.toolbar;
            if (toolbar != null && toolbar.getAlpha() != 0.0f) {
                emoticonDetailActivity.toolbar.setAlpha(0.0f);
                emoticonDetailActivity.divider.setAlpha(0.0f);
            }
            View dragHandleLine = emoticonDetailActivity.dragHandleLine;
            if (dragHandleLine != null && dragHandleLine.getAlpha() != 1.0f) {
                emoticonDetailActivity.dragHandleLine.setAlpha(1.0f);
            }
        }
        // statusFraction is positive only when slideOffset is above 0.7. A slideOffset of 0.95
        // gives (0.3 - 0.05) / 0.3 ≈ 0.83 and passes 37 + 107 = 144. A slideOffset of 0.35 takes
        // the other branch and passes 0.35 / 0.7 * 107 = 53. Both formulas give 107 at 0.7, so the
        // value changes without a jump.
        if (statusFraction > 0.0f) {
            StatusBarUtils.setStatusBarColor2(emoticonDetailActivity, emoticonDetailActivity.statusBarColor, (int) (statusFraction * 45.0f) + 107);
        } else {
            StatusBarUtils.setStatusBarColor2(emoticonDetailActivity, emoticonDetailActivity.statusBarColor, (int) (slideOffset / 0.7f * 107.0f));
        }
    }
}
