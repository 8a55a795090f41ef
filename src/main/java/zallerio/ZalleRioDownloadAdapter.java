/*
 * Lists the default font followed by the fonts ZalleRioManager reports as added, each row with an
 * Apply or Applied button and, in edit mode, a delete icon. The list is built once in the
 * constructor and afterwards changed only by DeleteFontClickListener, which edits resources
 * directly, while ApplyFontClickListener just rebinds after applying. Constructor and delete path
 * use the same rule to show or hide the fragment's empty view.
 */
package zallerio;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.zallerio.model.ZalleRioResouce;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ResultHandler;
import app.zallerio.ZalleRioManageFragment;
import app.lanberen.ZalleRioManager;
import display.DimenUtils;
import viewholders.TitleActionViewHolder;

public final class ZalleRioDownloadAdapter extends RecyclerView.Adapter {
    /**
     * Reaches the empty view only as a ResultHandler whose target is a ZalleRioManageFragment;
     * null skips that step.
     */
    public Callback listener;
    public final String applyLabel;
    public final String appliedLabel;
    public final int buttonWidth;
    /**
     * Read on each bind, so a change shows only after the rows are rebound.
     */
    public boolean inEditMode;
    /**
     * Not final: onCreateViewHolder fills it from the parent when it is null.
     */
    public Context context;
    public ArrayList<ZalleRioResouce> resources = new ArrayList<>();

    public ZalleRioDownloadAdapter(Context context, Callback fragment) {
        this.listener = fragment;
        this.context = context;
        this.applyLabel = context.getResources().getString(R.string.action_apply_title);
        this.appliedLabel = context.getResources().getString(R.string.action_applied_title);
        Paint textPaint = new Paint();
        textPaint.setTextSize(DimenUtils.spToPx(this.context, 10.0f));
        // Fits the wider of the two labels at 10 sp plus 16 dp, so the button keeps one width when
        // a row switches between Apply and Applied.
        this.buttonWidth = Math.max((int) textPaint.measureText(this.appliedLabel), (int) textPaint.measureText(this.applyLabel)) + DimenUtils.dpToPx(context, 16.0f);
        this.resources.clear();
        List<ZalleRioResouce> addedFonts = ZalleRioManager.getInstance().getAddedFonts();
        ZalleRioResouce defaultFont = ZalleRioManager.getInstance().getFontByKey("");
        // E.g. the default font and no added fonts give one row, so the list is cleared and the
        // empty view shown; the default plus two added fonts give three rows and hide it.
        int i = View.VISIBLE;
        if (defaultFont != null) {
            // The font under the empty key is the default entry and always goes first when
            // present.
            this.resources.add(0, defaultFont);
        }
        this.resources.addAll(addedFonts);
        // Only the default font present: show the empty view
        if (this.resources.size() == 1) {
            this.resources.clear();
        } else {
            i = View.GONE;
        }
        Callback callback = this.listener;
        if (callback != null) {
            View emptyView = ((ZalleRioManageFragment) ((ResultHandler) callback).target).emptyView;
            if (emptyView != null) {
                emptyView.setVisibility(i);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.resources.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof TitleActionViewHolder) {
            TitleActionViewHolder titleActionViewHolder = (TitleActionViewHolder) viewHolder;
            if (this.resources != null && i <= this.resources.size()) {
                ZalleRioResouce zalleRioResouce = this.resources.get(i);
                titleActionViewHolder.titleView.setText(zalleRioResouce.getPreview());
                ZalleRioResouce appliedFont = ZalleRioManager.getInstance().getAppliedFont();
                // Compared with equals here, whereas MenuAdapter compares preview text.
                if (appliedFont == null || !appliedFont.equals(zalleRioResouce)) {
                    titleActionViewHolder.addView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.sticker2_store_add_btn_bg));
                    titleActionViewHolder.addView.setText(this.applyLabel);
                } else {
                    titleActionViewHolder.addView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.sticker2_store_added_btn_bg));
                    titleActionViewHolder.addView.setText(this.appliedLabel);
                }
                titleActionViewHolder.addView.setWidth(this.buttonWidth);
                // The row whose preview reads Default never shows a delete icon, and in edit mode
                // its apply button is hidden as well.
                if ("Default".equals(zalleRioResouce.getPreview())) {
                    if (this.inEditMode) {
                        titleActionViewHolder.addView.setVisibility(View.GONE);
                    } else {
                        titleActionViewHolder.addView.setVisibility(View.VISIBLE);
                    }
                    // INVISIBLE rather than GONE keeps the icon's space in the row layout.
                    titleActionViewHolder.deleteIconView.setVisibility(View.INVISIBLE);
                } else if (this.inEditMode) {
                    titleActionViewHolder.addView.setVisibility(View.GONE);
                    titleActionViewHolder.deleteIconView.setVisibility(View.VISIBLE);
                    titleActionViewHolder.deleteIconView.setImageResource(R.drawable.menu_mine_delete);
                } else {
                    titleActionViewHolder.addView.setVisibility(View.VISIBLE);
                    titleActionViewHolder.deleteIconView.setVisibility(View.INVISIBLE);
                }
                titleActionViewHolder.addView.setOnClickListener(new ApplyFontClickListener(this, zalleRioResouce, titleActionViewHolder, i));
                // The delete listener keeps the applied font as of this bind, to decide whether
                // deleting this row must fall back to the default font.
                titleActionViewHolder.deleteIconView.setOnClickListener(new DeleteFontClickListener(this, appliedFont, zalleRioResouce));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Takes the parent's context only when none was set.
        if (this.context == null) {
            this.context = viewGroup.getContext();
        }
        return new TitleActionViewHolder(LayoutInflater.from(this.context).inflate(R.layout.sticker_download_zallerio, viewGroup, false));
    }

    /**
     * Empty marker type; callers cast the instance to reach the fragment.
     */
    public interface Callback {
    }
}
