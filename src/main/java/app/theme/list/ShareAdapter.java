/*
 * Lists share targets in a RecyclerView: each ThemeShare's icon resource is loaded by Glide into
 * an IconViewHolder, and a ShareClickListener holding this adapter and the item is attached. The
 * listener reads the adapter's listener field when clicked, so that field can be set after
 * binding.
 */
package app.theme.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.model.app.ThemeShare;

import java.util.ArrayList;

import themelist.IconViewHolder;

public final class ShareAdapter extends RecyclerView.Adapter {
    //share callback
    public ShareCallback listener;
    public LayoutInflater inflater;
    /**
     * Raw list; onBindViewHolder casts each element to ThemeShare.
     */
    public ArrayList shares;

    public ShareAdapter(Context context, ArrayList<ThemeShare> shares) {
        // The inflater comes from the context's system service and is reused for every view
        // holder.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.shares = shares;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new IconViewHolder(inflater.inflate(R.layout.item_theme_share, parent, false));
    }

    @Override
    public final int getItemCount() {
        return shares.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconViewHolder viewHolder = (IconViewHolder) holder;
        ThemeShare share = (ThemeShare) shares.get(position);
        Glide.with(viewHolder.itemView.getContext()).load(share.getRes()).into(viewHolder.iconView);
        // A fresh listener per bind keeps the click tied to the item currently shown in this
        // holder.
        viewHolder.itemView.setOnClickListener(new ShareClickListener(this, share));
    }

    public interface ShareCallback {
    }
}
