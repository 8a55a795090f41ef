/*
 * Stacks the sticker grid, a progress spinner and an empty-state text in one frame and switches
 * among them. The host fills the grid through getAdapter and calls hideLoadingView, showEmptyView
 * or hideEmptyView as loading ends.
 */
package sticker;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

/** The keyboard's sticker list with its loading and empty views. */
public final class StickerPanel extends FrameLayout {
    public static final int HEADER_ID = -1;
    private final RecyclerView recyclerView;
    private final StickerAdapter adapter = new StickerAdapter();
    private final View loadingView;
    private final View emptyView;

    public StickerPanel(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        // Four stickers per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        // The grid and the empty text start hidden, so only the spinner shows until loading ends.
        recyclerView.setVisibility(GONE);
        loadingView = new ProgressBar(context);
        TextView empty = new TextView(context);
        empty.setText(R.string.sticker_panel_empty);
        empty.setVisibility(GONE);
        emptyView = empty;
        // A FrameLayout draws later children on top, so the spinner and the empty text cover the
        // grid.
        addView(recyclerView);
        addView(loadingView);
        addView(emptyView);
    }

    public StickerAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void showEmptyView() {
        // The spinner is hidden here too, so it and the empty text never show together.
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(GONE);
    }

    public void hideLoadingView() {
        loadingView.setVisibility(GONE);
    }
}
