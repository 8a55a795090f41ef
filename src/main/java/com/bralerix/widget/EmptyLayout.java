/*
 * Frame that switches between its first child (the content), an empty view inflated from
 * layout_empty and a centred progress bar. setup must run once the content child is in place, and
 * after setEmptyLifeCycle if the callbacks are to see the empty view created. Before setup,
 * showEmpty and showLoading do nothing. The three show methods act independently, so callers
 * choose which combination is visible.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ikeyboard.theme.red.heartbeat.live.R;

/** Shows its content child, an empty view (title and retry button) or a loading spinner. */
public class EmptyLayout extends FrameLayout {
    private EmptyLifeCycle lifeCycle;
    private View content;
    private View emptyView;
    private View loadingView;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyLifeCycle(EmptyLifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    public void setup() {
        // Only the first child counts as content; if setup runs with no children, showContent has
        // no effect.
        content = getChildCount() > 0 ? getChildAt(0) : null;
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, this, false);
        emptyView.setVisibility(GONE);
        // Added after the content, so it is drawn above it.
        addView(emptyView);
        loadingView = new ProgressBar(getContext());
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
        // Gives the owner one chance to wire up the empty view's title and retry button.
        if (lifeCycle != null) {
            lifeCycle.onEmptyViewCreated(emptyView);
        }
    }

    public void showContent(boolean show) {
        if (content != null) {
            content.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void showEmpty(boolean show) {
        // Returns early when the visibility already matches, so onShow and onHide fire only on
        // real changes.
        if (emptyView == null || (emptyView.getVisibility() == VISIBLE) == show) {
            return;
        }
        emptyView.setVisibility(show ? VISIBLE : GONE);
        if (lifeCycle != null) {
            if (show) {
                lifeCycle.onShow();
            } else {
                lifeCycle.onHide();
            }
        }
    }

    public void showLoading(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public interface EmptyLifeCycle {
        void onEmptyViewCreated(View view);

        void onShow();

        void onHide();
    }
}
