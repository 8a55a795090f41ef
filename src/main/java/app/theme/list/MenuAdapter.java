/*
 * Binds MenuItem entries to inflated setting rows. Each row shows the item's icon and title and
 * takes the item's click listener. Callers fill items and then notify the adapter.
 */
package app.theme.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.ArrayList;

/** The rows of the "mine" menu. */
public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
    public final Object lock = new Object();
    public final ArrayList<MenuItem> items = new ArrayList<>();

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_mine_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MenuItem item = items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.title);
        // The listener is set on every bind, so a recycled row replaces the previous item's
        // listener, and a null listener removes it.
        holder.itemView.setOnClickListener(item.clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the icon and title views once per row, so binding does no view search.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_item_setting);
            title = view.findViewById(R.id.tv_item_setting);
        }
    }
}
