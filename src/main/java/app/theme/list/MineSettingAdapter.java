/*
 * Renders a list of MineSettingItem rows, each an icon and a title, and attaches the item's own
 * click listener to the whole row. Every position inflates the same layout, and binding is
 * delegated to the view holder.
 */
package app.theme.list;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.ArrayList;

public final class MineSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Object lock = new Object();
    /**
     * Callers must notify the adapter after replacing or changing this list.
     */
    public ArrayList<MineSettingItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_user_mine_setting, parent, false);
        return new MineSettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MineSettingViewHolder settingViewHolder = (MineSettingViewHolder) holder;
        MineSettingItem item = items.get(position);
        settingViewHolder.bind(item);
    }

    public final class MineSettingViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleView;

        public MineSettingViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_setting);
            titleView = itemView.findViewById(R.id.tv_item_setting);
            LinearLayout rootLayout = itemView.findViewById(R.id.root_layout);
        }

        void bind(MineSettingItem item) {
            // A null item leaves the recycled row showing whatever it last displayed.
            if (item == null) {
                return;
            }
            // Set on every bind so a recycled row never keeps the previous item's listener; a null
            // listener clears it.
            itemView.setOnClickListener(item.clickListener);
            titleView.setText(item.title);
            icon.setImageResource(item.iconRes);
            Drawable drawable = icon.getDrawable();
            icon.setImageDrawable(drawable);
        }
    }
}
