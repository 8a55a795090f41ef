package com.bralerix.inputmethod.keyboard.ui.view.keyboard;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.board.KeyboardBoard;
import app.overlay.OverlayController;

/** The keyboard window's root: the board with its five panel layers, bottom to top. */
public final class InputRootView extends FrameLayout {
    /**
     * Set in onFinishInflate; the two background checks need it.
     */
    public KeyboardBoard board;
    public OverlayController overlayController;

    public InputRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        board = findViewById(R.id.keyboard_board);
        // A panel of the secondary container shows in the keys' place, under the function bar: the
        // keys hide while one is there.
        getSecondaryContainer().setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            // Adding and removing both re-run the count check, so the keys come back only when the
            // last panel leaves.
            @Override
            public void onChildViewAdded(View parent, View child) {
                showKeys();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                showKeys();
            }
        });
    }

    /**
     * Keys turn INVISIBLE rather than GONE, so the layout keeps their space; a layout without
     * keyboard_view is skipped.
     */
    private void showKeys() {
        View keys = findViewById(R.id.keyboard_view);
        if (keys != null) {
            keys.setVisibility(getSecondaryContainer().getChildCount() == 0 ? VISIBLE : INVISIBLE);
        }
    }

    public ViewGroup getKeyboardContainer() {
        return findViewById(R.id.keyboard_container);
    }

    public ViewGroup getSecondaryContainer() {
        return findViewById(R.id.secondary_container);
    }

    public ViewGroup getExtraContainer() {
        return findViewById(R.id.extra_container);
    }

    public ViewGroup getPopContainer() {
        return findViewById(R.id.pop_container);
    }

    public ViewGroup getFloatContainer() {
        return findViewById(R.id.float_container);
    }

    public boolean isAnimatedBackground() {
        return board.mediaController != null;
    }

    public boolean isLiveBackground() {
        return board.liveBackground instanceof Animatable;
    }

    /** Lays the panels out again after the keyboard's size or layout mode changed. */
    public void refreshLayout() {
        getKeyboardContainer().requestLayout();
    }
}
