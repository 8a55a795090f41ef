/*
 * Shows the button effect items as a list of thumbnails, circles the selected one, and gives each
 * row a ThemeClickListener in mode 0. Selection is kept as selectedId. applyButtonEffect updates
 * it, sends the item to the activity's keyboard preview and effect preview, and rebinds every row.
 * The idle flag is shared with EffectDownloadCallback and ThemeClickListener: it is false while a
 * download runs, so further clicks skip starting another one. The click listener fills in
 * selectedItem and selectedHolder before it applies or downloads the item.
 */
package app.tortaren;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.tortaren.TortaRenActivity;
import com.bralerix.tortaren.model.ButtonEffectItem;

import java.util.ArrayList;

import viewutil.EventBusPoster;
import background.CustomButtonEffectFragment;
import customtheme.BackgroundItemViewHolder;
import customtheme.ButtonEffectPreview;

public final class ButtonEffectAdapter extends RecyclerView.Adapter{
    public CustomButtonEffectFragment host;
    /**
     * A negative value means nothing was chosen yet, and the type 0 item is then treated as
     * selected.
     */
    public int selectedId;
    public final Object lock = new Object();
    public ButtonEffectItem selectedItem;
    public BackgroundItemViewHolder selectedHolder;
    public boolean idle = true;
    /**
     * Raw list; each entry is cast to ButtonEffectItem when bound.
     */
    public ArrayList items = new ArrayList();

    public ButtonEffectAdapter(final CustomButtonEffectFragment host, final int selectedId) {
        this.selectedItem = null;
        this.selectedHolder = null;
        this.host = host;
        this.selectedId = selectedId;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int n) {
        final BackgroundItemViewHolder backgroundItemViewHolder = (BackgroundItemViewHolder)viewHolder;
        final ButtonEffectItem buttonEffectItem = (ButtonEffectItem) this.items.get(n);
        boolean b;
        // For example, with selectedId -1 the type 0 row is marked, and with selectedId 7 only the
        // item with id 7 is marked.
        if ((buttonEffectItem.getId() == this.selectedId) || (this.selectedId < 0 && buttonEffectItem.getType() == 0)) {
            b = true;
        }
        else {
            b = false;
        }
        final Context context = viewHolder.itemView.getContext();
        int type;
        if (buttonEffectItem.getType() == 0) {
            type = 0;
        }
        else {
            type = buttonEffectItem.getType();
        }
        // Padding and color filter are set on both branches because a recycled holder may still
        // carry the values of a row of the other kind.
        if (type == 0) {
            final int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
            backgroundItemViewHolder.thumbnail.setPadding(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset);
            backgroundItemViewHolder.thumbnail.setImageResource(R.drawable.ic_diy_no_effects);
        }
        else {
            backgroundItemViewHolder.thumbnail.setColorFilter(null);
            backgroundItemViewHolder.thumbnail.setPadding(0, 0, 0, 0);
            final String previewIcon = buttonEffectItem.getPreviewIcon();
            // When the preview icon is null or empty, no Glide load is started for this row.
            if (!TextUtils.isEmpty(previewIcon)) {
                Glide.with(context).load(Uri.parse(previewIcon)).into(backgroundItemViewHolder.thumbnail);
            }
        }
        // Type 100 rows never show the circle, even when their id matches; ThemeClickListener also
        // ignores clicks on them.
        if (!b || type == 100) {
            backgroundItemViewHolder.selectedCircle.setVisibility(View.GONE);
        }
        else {
            backgroundItemViewHolder.selectedCircle.setVisibility(View.VISIBLE);
        }
        viewHolder.itemView.setOnClickListener(new ThemeClickListener(this, buttonEffectItem, backgroundItemViewHolder, 0));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final BackgroundItemViewHolder backgroundItemViewHolder =new BackgroundItemViewHolder(
                EventBusPoster.inflate(viewGroup,R.layout.view_custom_theme_button_effect_item, viewGroup, false));
        return backgroundItemViewHolder;
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void applyButtonEffect(final ButtonEffectItem selectedItem) {
        // The id is updated before the rebind at the end, so the circle moves to the new row.
        this.selectedId = selectedItem.getId();
        final CustomButtonEffectFragment.ItemSelectListener listener2 = this.host.listener2;
        if (listener2 != null) {
            // The listener is assumed to be the pager adapter; another implementation
            // fails this cast.
            final TortaRenActivity activity = ((TortaRenPagerAdapter) listener2).activity;
            activity.keyboardPreview.setButtonEffect(selectedItem);
            final ButtonEffectPreview preview = activity.effectPreview;
            preview.currentItem = selectedItem;
            // A type 0 item only becomes preview.currentItem; the effect preview is not shown and
            // no update is scheduled.
            if (selectedItem.getType() != 0) {
                if (preview.container.getVisibility() != View.VISIBLE) {
                    preview.show();
                }
                // reset the preview and schedule its next update
                preview.frame = 0;
                preview.handler.removeCallbacksAndMessages(null);
                preview.handler.sendEmptyMessageDelayed(0, 200L);
            }
        }
        // Runs even when no listener is set, so the selection circle still moves.
        this.notifyDataSetChanged();
    }

}
