/*
 * Binds the keyboard menu's items into PreviewViewHolder rows, all inflated from one layout. An
 * action item binds itself and gets a MenuActionClickListener; a font item shows its preview text,
 * coloured by the current style name, is marked selected when its preview matches the applied
 * font, and gets a ZalleRioItemClickListener. Those two listeners call back onItemActionDone and
 * onZalleRioApplied.
 */
package zallerio;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.menu.model.Item;

import java.util.List;

import app.lanberen.ZalleRioManager;
import core.AppFilter;
import display.DimenUtils;
import viewholders.PreviewViewHolder;

public class MenuAdapter extends RecyclerView.Adapter {
    /**
     * With the value popular, ZalleRioItemClickListener opens EntryActivity instead of applying
     * the font.
     */
    public final String category;
    public final List<Item> items;
    /**
     * Read once at construction, so a style change made later is not seen by this adapter.
     */
    public final String styleName = AppFilter.Blocklist.instance.currentTheme.name;

    public MenuAdapter(List<Item> list, String str) {
        this.items = list;
        this.category = str;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PreviewViewHolder previewViewHolder = (PreviewViewHolder) viewHolder;
        Item item = this.items.get(i);
        // The two instanceof checks are independent; an item of neither type keeps whatever the
        // recycled row last showed and gets no new click listener.
        if (item instanceof ZalleRioActionItem) {
            ZalleRioActionItem zalleRioActionItem = (ZalleRioActionItem) item;
            zalleRioActionItem.bind(previewViewHolder);
            previewViewHolder.itemView.setOnClickListener(new MenuActionClickListener(this, zalleRioActionItem, previewViewHolder, 0));
        }
        // Colours depend on the style name: "Wind" uses the theme's colorSuggested colour (default
        // 0), other styles use white.
        if (item instanceof ZalleRioItem) {
            ZalleRioItem zalleRioItem = (ZalleRioItem) item;
            // Font rows hide the action icon and background used by action rows, since one view
            // type means holders are recycled between both kinds.
            previewViewHolder.previewText.setVisibility(View.VISIBLE);
            previewViewHolder.actionIcon.setVisibility(View.GONE);
            previewViewHolder.actionBackground.setVisibility(View.GONE);
            ZalleRioResouce zalleRioResouce = zalleRioItem.getZalleRioResouce();
            int b = AppFilter.Blocklist.instance.getColor("colorSuggested", 0);
            if ("Wind".equals(this.styleName)) {
                previewViewHolder.previewText.setTextColor(b);
            } else {
                previewViewHolder.previewText.setTextColor(Color.WHITE);
            }
            // A null resource leaves text, background and select icon as the recycled row had
            // them, yet still gets a click listener, which ignores it.
            if (zalleRioResouce != null) {
                previewViewHolder.previewText.setText(zalleRioResouce.getPreview());
                ZalleRioResouce appliedFont = ZalleRioManager.getInstance().getAppliedFont();
                // Selected only when an applied font exists, its preview is non-empty and equals
                // this item's; e.g. applied preview abc against item abc shows the select icon and
                // the selected background.
                if (appliedFont == null || TextUtils.isEmpty(appliedFont.mPreview) || !appliedFont.mPreview.equals(zalleRioResouce.mPreview)) {
                    previewViewHolder.previewText.setBackgroundResource(R.drawable.btn_zallerio_menu_unselected);
                    Drawable background = previewViewHolder.previewText.getBackground();
                    // Only a GradientDrawable background takes the 1 dp stroke, which follows the
                    // same Wind rule as the text colour.
                    if (background instanceof GradientDrawable) {
                        GradientDrawable gradientDrawable = (GradientDrawable) background;
                        if ("Wind".equals(this.styleName)) {
                            gradientDrawable.setStroke(DimenUtils.dpToPx(previewViewHolder.previewText.getContext(), 1.0f), b);
                        } else {
                            gradientDrawable.setStroke(DimenUtils.dpToPx(previewViewHolder.previewText.getContext(), 1.0f), Color.WHITE);
                        }
                    }
                    previewViewHolder.selectIcon.setVisibility(View.GONE);
                } else {
                    previewViewHolder.selectIcon.setVisibility(View.VISIBLE);
                    previewViewHolder.previewText.setBackgroundResource(R.drawable.btn_zallerio_menu_selected);
                }
            }
            previewViewHolder.itemView.setOnClickListener(new ZalleRioItemClickListener(this, zalleRioResouce, previewViewHolder));
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with LatinIME.instance as context rather than the parent's, so row views carry
        // the input method service's context.
        return new PreviewViewHolder(LayoutInflater.from(LatinIME.instance).inflate(R.layout.menu_zallerio_item, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        List<Item> list = this.items;
        // A null list counts as empty.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Subclasses must override this and onZalleRioApplied; the base versions throw
     * NullPointerException.
     */
    public void onItemActionDone() {
        throw null;
    }

    public void onZalleRioApplied(ZalleRioResouce resource) {
        throw null;
    }
}
