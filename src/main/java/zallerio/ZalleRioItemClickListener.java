/*
 * Handles a tap on a font row in the keyboard menu. In the popular category it opens EntryActivity
 * in a new task with the font's preview text, without applying it here; elsewhere it applies the
 * font and, only on success, rebinds the list and closes the menu board 300 ms later. Both paths
 * that act report the font to the adapter's onZalleRioApplied.
 */
package zallerio;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.ui.entry.EntryActivity;

import app.lanberen.ZalleRioManager;
import viewholders.PreviewViewHolder;

public final class ZalleRioItemClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final ZalleRioResouce resource;
    public final PreviewViewHolder holder;

    @Override
    public final void onClick(View view) {
        // A row without a resource does nothing on tap.
        if (this.resource != null) {
            if ("popular".equals(this.adapter.category)) {
                Context context = this.holder.previewText.getContext();
                Intent intent = EntryActivity.createSourceIntent(context, "kb_cool_font_recom");
                intent.setClass(context, EntryActivity.class);
                intent.putExtra("from_zallerio", true);
                intent.putExtra("cool_font_res_preview", this.resource.getPreview());
                // Row views are inflated with the input method service as context, and starting an
                // activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                this.adapter.onZalleRioApplied(this.resource);
            } else if (ZalleRioManager.getInstance().applyFontStyle(this.holder.previewText.getContext(), this.resource, 0)) {
                this.adapter.notifyDataSetChanged();
                // The delay leaves the rebound selection on screen briefly before the board
                // closes.
                this.holder.previewText.postDelayed(new MenuDismissTask(), 300L);
                this.adapter.onZalleRioApplied(this.resource);
            }
        }
    }

    public ZalleRioItemClickListener(MenuAdapter menuAdapter, ZalleRioResouce zalleRioResouce, PreviewViewHolder previewViewHolder) {
        this.adapter = menuAdapter;
        this.resource = zalleRioResouce;
        this.holder = previewViewHolder;
    }
}
