/*
 * Backs a RecyclerView of keyboard button styles, where each row shows a style's icon, background
 * colour and download state. selectButton logs a choice and forwards it to the listener, which
 * onCreateViewHolder also casts to ButtonListFragment, so the listener must be one. Row holders
 * call updateProgress during a download to move a style through started, finished or failed, and
 * the style is reselected when the finished item is the pending one. selectedButton and
 * pendingButton decide what onBindViewHolder shows on the next rebind.
 */
package app.tortaren;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.startup.AppContext;
import app.theme.creator.ButtonManager;
import background.ButtonListFragment;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.tortaren.model.ButtonItem;
import customtheme.CustomThemeButtonViewHolder;
import customtheme.ImageLoadCallback;

import java.util.ArrayList;

public final class ButtonItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CustomThemeButtonViewHolder.ButtonCallback, CustomThemeButtonViewHolder.ButtonSelectListener, CustomThemeButtonViewHolder.FragmentHost {
    /**
     * Raw list whose entries are cast to ButtonItem on read, so any other object placed here fails
     * at bind or update time.
     */
    public ArrayList items;
    public OnButtonSelectedListener listener;
    /**
     * Style that gets the selection circle. Rows are matched by id, so a rebuilt item with the
     * same id still counts as selected.
     */
    public ButtonItem selectedButton;
    /**
     * Style waiting on a download; when updateProgress reports that its download finished, it is
     * selected automatically.
     */
    public ButtonItem pendingButton;
    public CustomThemeButtonViewHolder lastHolder;
    public final Object lock = new Object();

    public ButtonItemAdapter(OnButtonSelectedListener listener) {
        this.listener = listener;
        this.items = new ArrayList<ButtonItem>();
    }

    public interface OnButtonSelectedListener {
        void onButtonSelected(ButtonItem button);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_custom_theme_button_item, viewGroup, false);
        // The adapter serves as three of the holder's callbacks, and the listener is cast to
        // ButtonListFragment, so any other listener type throws ClassCastException here.
        CustomThemeButtonViewHolder holder = new CustomThemeButtonViewHolder(itemView, this, this,
                (ButtonListFragment) listener, this);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CustomThemeButtonViewHolder) {
            ButtonItem item = (ButtonItem) items.get(position);
            boolean selected = false;
            if (selectedButton != null) {
                selected = item.getId().equals(selectedButton.getId());
            }
            CustomThemeButtonViewHolder holder = (CustomThemeButtonViewHolder) viewHolder;
            holder.buttonItem = item;
            // Refreshes the status first, because its value (1, 2 or 3) drives the progress,
            // selection and retry views below.
            item.updateStatus();
            // The icon layout starts hidden and is shown only by the flat and normal branches; the
            // remote-icon branch leaves it invisible.
            holder.buttonLayout.setVisibility(View.INVISIBLE);
            // A placeholder row hides every part and returns early, so it gets no colour, no
            // selection circle and no callback registration.
            if ("placeholder_id".equals(item.getId())) {
                holder.selectedCircle.setVisibility(View.GONE);
                holder.progressLayout.setVisibility(View.GONE);
                holder.retryLayout.setVisibility(View.GONE);
                holder.button.setVisibility(View.GONE);
                return;
            }
            holder.button.setVisibility(View.VISIBLE);
            Context context = holder.button.getContext();
            // Flat and normal styles use bundled border drawables with the older padding. Any
            // other style loads its icon URI with Glide and shows a placeholder colour while
            // loading and on error.
            if (item.isFlat()) {
                int padding = context.getResources()
                        .getDimensionPixelOffset(R.dimen.custom_theme_background_button_old_icon_padding);
                holder.button.setImageResource(R.drawable.ic_generic_key_border_flat_normal);
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.button.setPadding(padding, padding, padding, padding);
            } else if (!item.isNormal()) {
                int padding = context.getResources()
                        .getDimensionPixelOffset(R.dimen.custom_theme_background_button_icon_padding);
                holder.button.setPadding(padding, padding, padding, padding);
                // Clears any tint left on the image view, since holders are reused across rows.
                holder.button.setColorFilter(null);
                // styles other than flat and normal load their icon remotely
                Glide.with(context)
                        .load(Uri.parse(item.getIcon())).placeholder(R.color.neon_placeholder_color)
                        .error(R.color.neon_placeholder_color).listener(new ImageLoadCallback(holder)).into(holder.button);
            } else {
                int padding = context.getResources()
                        .getDimensionPixelOffset(R.dimen.custom_theme_background_button_old_icon_padding);
                holder.button.setImageResource(R.drawable.ic_generic_key_border_normal_normal);
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.button.setPadding(padding, padding, padding, padding);
            }
            // The circle shows only for the selected style whose status is 2; a selected style
            // with status 1 or 3 shows none.
            if (selected && item.getStatus() == 2) {
                holder.selectedCircle.setVisibility(View.VISIBLE);
            } else {
                holder.selectedCircle.setVisibility(View.GONE);
            }
            Drawable background = holder.button.getBackground();
            // Color.parseColor needs a "#RRGGBB" or "#AARRGGBB" string or a known colour name;
            // e.g. "#1F1F1F" parses but "1F1F1F" throws IllegalArgumentException.
            int parseColor = Color.parseColor(item.getIconBackgroundColor());
            // Each of the three drawable kinds has its own colour setter; a background of any
            // other kind keeps its colour.
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(parseColor);
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(parseColor);
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(parseColor);
            }
            // Status 1 shows the progress overlay and status 3 the retry overlay; with status 2
            // both are hidden.
            if (item.getStatus() == 1) {
                holder.progressLayout.setVisibility(View.VISIBLE);
            } else {
                holder.progressLayout.setVisibility(View.GONE);
            }
            if (item.getStatus() == 3) {
                holder.retryLayout.setVisibility(View.VISIBLE);
            } else {
                holder.retryLayout.setVisibility(View.GONE);
            }
            ButtonManager manager = ButtonManager.getInstance();
            // A listener registered under this id in the shared ButtonManager map is replaced by
            // this adapter, so later download events for the item reach this adapter's
            // updateProgress. Ids with no entry stay unregistered. The map is locked while it is
            // read and written because it is shared.
            synchronized (manager.pendingCallbacks) {
                CustomThemeButtonViewHolder.ButtonSelectListener registered = manager.pendingCallbacks.get(item.getId());
                if (registered != null && registered != this) {
                    manager.pendingCallbacks.put(item.getId(), this);
                }
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the same holder type.
        return 0;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final void selectButton(ButtonItem button) {

        // Logging and the listener call run only when a listener is set. The selection fields and
        // the full rebind below happen either way.
        if (listener != null) {
            Context context = AppContext.getInstance().getContext();
            String id = button.getId();
            EventLogger.EventParams params = new EventLogger.EventParams();
            params.put("id", id);
            // The same choice is reported twice: once through EventLogger and once straight to
            // Firebase Analytics with the same layout, item and type values.
            EventLogger.logEvent("customized", "apply_button_info", "event", params);
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("layout", "customized");
            bundle.putString("item", "apply_button_info");
            bundle.putString("operate_type", "event");
            instance.logEvent("apply_button_info", bundle);
            listener.onButtonSelected(button);
        }
        selectedButton = button;
        // Marking the style pending as well means a later finished download for the same id
        // selects it again with its refreshed info.
        pendingButton = button;
        notifyDataSetChanged();
    }

    @Override
    public final void updateProgress(int type, ButtonItem buttonItem) {
        // Type 0 marks the item pending and clears its failure flag. Type 1 copies the downloaded
        // info into the list entry with the same id. Type 2 sets the failure flag and shows a
        // toast. Other types do nothing. Types 0 and 2 end in the single row refresh after the
        // switch.
        switch (type) {
            case 0:
                pendingButton = buttonItem;
                buttonItem.setDownloadFail(false);
                break;

            case 1:
                // Matches by id because buttonItem may be a different object from the list entry;
                // only the first match is updated.
                for (ButtonItem item : (ArrayList<ButtonItem>) items) {
                    if (item.getId().equals(buttonItem.getId())) {
                        item.setButtonInfo(buttonItem.getButtonInfo());
                        break;
                    }
                }
                // Refreshes the position stored on the item, not the index found in the loop, so
                // the item must carry its current adapter position.
                notifyItemChanged(buttonItem.getPosition());
                if (pendingButton != null && buttonItem.getId().equals(pendingButton.getId())) {
                    // selectButton rebinds every row, so the return below skips a second refresh.
                    selectButton(buttonItem);
                }
                return;

            case 2:
                buttonItem.setDownloadFail(true);
                Toast.makeText(AppContext.getInstance().getContext(), "Poor network conditions", Toast.LENGTH_SHORT).show();
                break;

            default:
                return;
        }
        notifyItemChanged(buttonItem.getPosition());
    }
}
