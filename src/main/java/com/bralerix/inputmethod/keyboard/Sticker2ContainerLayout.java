/*
 * Builds a vertical column: a scrolling tab row with a refresh icon, a new-content bubble, an
 * empty-list hint, and a frame that holds the pages. Loading runs through StickerManager.LoadTask,
 * which calls back onLoadStarted and then onLoaded. onLoaded appends a recent page plus one
 * StickerPanel per group, keeping tabs and PageAdapter.pages in step by index. The refresh icon
 * clears everything and loads again. The broadcast receiver is registered only while the view is
 * attached, and it only raises needsReload.
 */
package com.bralerix.inputmethod.keyboard;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.model.Sticker2;
import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.ArrayList;
import java.util.List;

import analytics3.StickerManager;
import app.common.CoroutineLauncher;
import app.startup.AppContext;
import sticker.StickerPanel;
import stickerui.RefreshablePage;

/**
 * The sticker page of the fun panel: a tab per page (recent stickers, then the user's groups in
 * their saved order) over the page shown; a group added elsewhere reloads the pages on next show.
 */
public final class Sticker2ContainerLayout extends LinearLayout implements StickerManager.Listener {
    /**
     * The running load, kept so that clearPages can cancel it.
     */
    public StickerManager.LoadTask loadTask;
    public BroadcastReceiver receiver;
    /**
     * Turns the refresh icon from 0 to 360 degrees; refreshRunnable reads this field when it runs.
     */
    public ValueAnimator animator;
    public final ImageView refreshIcon;
    public final Runnable refreshRunnable = () -> animator.start();
    public final Bubble bubble;
    /**
     * Posted 3000 ms after the bubble appears in onLoaded, so the bubble hides itself.
     */
    public final Runnable bubbleRunnable;
    public final TextView hintView;
    /**
     * Cleared by every loadPages call; while it is true, onLoaded skips the new-content bubble.
     */
    public boolean hidden;
    /**
     * Set only by the broadcast receiver.
     */
    public boolean needsReload;
    public boolean shownBefore;
    public final PageAdapter pageAdapter;
    private final LinearLayout tabs;

    public Sticker2ContainerLayout(Context context, Intent intent) {
        super(context);
        setOrientation(VERTICAL);
        // A system animator scale of 0 means animations are off; the default 1 applies when the
        // setting is unset, and the result goes into a shared static flag.
        CoroutineLauncher.animationDisabled = Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f;
        LinearLayout bar = new LinearLayout(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        tabs = new LinearLayout(context);
        scroll.addView(tabs);
        // Zero width with weight 1 lets the tabs take the leftover width, so the refresh icon
        // keeps its own size.
        bar.addView(scroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        refreshIcon = new ImageView(context);
        refreshIcon.setImageResource(R.drawable.sticker_loading);
        // Clearing before loading matters because onLoaded appends; without the clear, every
        // refresh would duplicate all tabs.
        refreshIcon.setOnClickListener(v -> {
            clearPages();
            loadPages();
        });
        bar.addView(refreshIcon);
        addView(bar);
        bubble = new Bubble(context);
        bubbleRunnable = bubble::dismiss;
        addView(bubble);
        hintView = new TextView(context);
        hintView.setText(R.string.sticker_panel_empty);
        hintView.setVisibility(INVISIBLE);
        addView(hintView);
        FrameLayout pages = new FrameLayout(context);
        // Zero height with weight 1 makes the page frame fill whatever the bar, bubble and hint
        // leave.
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        pageAdapter = new PageAdapter(pages);
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.addUpdateListener(a -> refreshIcon.setRotation((float) a.getAnimatedValue()));
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                needsReload = true;
            }
        };
        // The first load starts during construction, before attach, so the receiver is not yet
        // registered then.
        loadPages();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, using the same manager instance.
        LocalBroadcastManager.getInstance(AppContext.getInstance().getContext()).registerReceiver(receiver,
                new IntentFilter("com.ikeyboard.theme.red.heartbeat.live.sticker_added"));
    }

    @Override
    protected void onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(AppContext.getInstance().getContext()).unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    /**
     * This does not remove existing pages, so callers must clear first or the new tabs follow the
     * old ones.
     */
    public void loadPages() {
        hidden = false;
        loadTask = new StickerManager.LoadTask(getContext(), this);
        loadTask.execute();
    }

    public void clearPages() {
        if (loadTask != null) {
            // cancel(true) allows the running task to be interrupted.
            loadTask.cancel(true);
        }
        tabs.removeAllViews();
        pageAdapter.pages.clear();
        pageAdapter.container.removeAllViews();
    }

    @Override
    public void onLoadStarted() {
        hintView.setVisibility(INVISIBLE);
    }

    @Override
    public void onLoaded(List localGroups) {
        // The recent page is always added first, so it sits at index 0 and group tabs start at 1.
        addPage(getContext().getString(R.string.sticker_recent), new RecentPage(getContext()));
        for (Object o : localGroups) {
            // The raw list is expected to hold Sticker2.StickerGroup items; any other element
            // fails this cast.
            Sticker2.StickerGroup group = (Sticker2.StickerGroup) o;
            StickerPanel page = new StickerPanel(getContext());
            show(page, group.stickers);
            page.getAdapter().stickerGroup = group;
            addPage(group.name, page);
        }
        // With no groups, the hint shows and the recent tab (0) is selected; with 3 groups, the
        // first group's tab (1) is shown.
        hintView.setVisibility(localGroups.isEmpty() ? VISIBLE : INVISIBLE);
        pageAdapter.select(localGroups.isEmpty() ? 0 : 1);
        // The bubble appears only if no hide was requested since loadPages and the manager reports
        // new content.
        if (!hidden && StickerManager.getInstance().hasNewContent()) {
            bubble.setVisibility(VISIBLE);
            bubble.postDelayed(bubbleRunnable, 3000L);
        }
    }

    private void addPage(String title, View page) {
        // The index is taken before the page is added, so the tab made now selects exactly this
        // page.
        final int index = pageAdapter.pages.size();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        // Padding values are in pixels.
        tab.setPadding(24, 12, 24, 12);
        tab.setOnClickListener(v -> pageAdapter.select(index));
        tabs.addView(tab);
        pageAdapter.pages.add(page);
        pageAdapter.container.addView(page);
    }

    /**
     * Hides the loading view, then shows either the empty view (null or empty list) or the filled
     * recycler.
     */
    static void show(StickerPanel page, List<Sticker2> stickers) {
        page.hideLoadingView();
        if (stickers == null || stickers.isEmpty()) {
            page.getRecyclerView().setVisibility(GONE);
            page.showEmptyView();
            return;
        }
        page.getAdapter().setItems(stickers);
        page.hideEmptyView();
        page.getRecyclerView().setVisibility(VISIBLE);
    }

    /** The pages by tab, one shown at a time. */
    public static final class PageAdapter {
        final List<View> pages = new ArrayList<>();
        final FrameLayout container;

        PageAdapter(FrameLayout container) {
            this.container = container;
        }

        public View getPage(int position) {
            // A position at or past the end gives null instead of throwing.
            return position < pages.size() ? pages.get(position) : null;
        }

        /**
         * A position outside the list hides every page.
         */
        void select(int position) {
            for (int i = 0; i < pages.size(); i++) {
                pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
            }
        }
    }

    /** The recent stickers, read again on every refresh. */
    static final class RecentPage extends FrameLayout implements RefreshablePage {
        final StickerPanel panel;

        RecentPage(Context context) {
            super(context);
            panel = new StickerPanel(context);
            addView(panel);
            // Fills the panel at once, so the recent tab has content before any refresh call.
            refresh();
        }

        @Override
        public void refresh() {
            show(panel, StickerManager.getInstance().getRecentStickers());
        }
    }

    /** A note over the pages that new stickers came in; it hides itself after a while. */
    public static final class Bubble extends TextView {
        Bubble(Context context) {
            super(context);
            setText(R.string.sticker_new_added);
            setVisibility(GONE);
        }

        public boolean isShowing() {
            return getVisibility() == VISIBLE;
        }

        public void dismiss() {
            setVisibility(GONE);
        }
    }
}
