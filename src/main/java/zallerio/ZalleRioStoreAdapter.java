/*
 * Feeds a load-more store list of font resources, each row showing its preview text and an Add or
 * Added button. A tap anywhere on a row goes to ActionClickListener with action 0, which opens the
 * content screen only for resources not yet added. refreshAddedState re-marks every loaded
 * resource against ZalleRioManager's added fonts and rebinds, so the labels stay in step after
 * fonts are added or removed elsewhere.
 */
package zallerio;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.widget.AutoMoreRecyclerView;

import app.lanberen.ZalleRioManager;
import display.DimenUtils;
import viewholders.TitleActionViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class ZalleRioStoreAdapter extends AutoMoreRecyclerView.LoadMoreAdapter {
    public final int buttonWidth;
    public final Context context;
    /**
     * Untyped list whose elements bind and refreshAddedState cast to ZalleRioResouce.
     */
    public final ArrayList items;
    /**
     * Fixed English labels, not string resources.
     */
    public final String addLabel = "Add";
    public final String addedLabel = "Added";

    public ZalleRioStoreAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
        Paint textPaint = new Paint();
        // 12 sp here, where ZalleRioDownloadAdapter measures at 10 sp.
        textPaint.setTextSize(DimenUtils.spToPx(context, 12.0f));
        // Wide enough for both labels plus padding
        this.buttonWidth = Math.max((int) textPaint.measureText(this.addedLabel), (int) textPaint.measureText(this.addLabel)) + DimenUtils.dpToPx(context, 16.0f);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int i) {
        return new TitleActionViewHolder(inflater.inflate(R.layout.sticker_store_zallerio, viewGroup, false));
    }

    @Override
    public final int getDataItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ArrayList arrayList = this.items;
        // The check allows i equal to size, so get(i) would still throw there; RecyclerView only
        // binds positions below getDataItemCount.
        if (arrayList != null && i <= arrayList.size()) {
            ZalleRioResouce zalleRioResouce = (ZalleRioResouce) this.items.get(i);
            TitleActionViewHolder titleActionViewHolder = (TitleActionViewHolder) viewHolder;
            titleActionViewHolder.titleView.setText(zalleRioResouce.getPreview());
            // Follows the resource's own added flag, which refreshAddedState keeps in step with
            // ZalleRioManager.
            if (zalleRioResouce.isAdded()) {
                titleActionViewHolder.addView.setText(this.addedLabel);
                titleActionViewHolder.addView.setBackgroundResource(R.drawable.sticker2_store_added_btn_bg);
            } else {
                titleActionViewHolder.addView.setText(this.addLabel);
                titleActionViewHolder.addView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.sticker2_store_add_btn_bg));
            }
            titleActionViewHolder.addView.setWidth(this.buttonWidth);
            // The listener is set on the whole row, not only on the button.
            titleActionViewHolder.itemView.setOnClickListener(new ActionClickListener(this, zalleRioResouce, 0));
        }
    }

    public final void refreshAddedState() {
        if (!this.items.isEmpty()) {
            List<ZalleRioResouce> list = ZalleRioManager.getInstance().getAddedFonts();
            // E.g. items A and B with added fonts [B] mark A not added and B added; an empty added
            // list marks every item not added without calling contains.
            if (!list.isEmpty()) {
                for (ZalleRioResouce zalleRioResouce : (ArrayList<ZalleRioResouce>) this.items) {
                    zalleRioResouce.setAdded(list.contains(zalleRioResouce));
                }
            } else {
                for (ZalleRioResouce zalleRioResouce : (ArrayList<ZalleRioResouce>) this.items) {
                    zalleRioResouce.setAdded(false);
                }
            }
        }
        // Rebinds even when no items are loaded.
        notifyDataSetChanged();
    }
}
