/*
 * Backs the sticker store list. groups holds the rows in display order, and installedKeys holds
 * the keys of groups already installed, which decide each row's action icon. Each mutator changes
 * its collection under lock and then calls notifyDataSetChanged. StickerGroupHolder binds one
 * group, loads its icon with Glide and sends row and action clicks to the listener, which it
 * treats as a BaseStickerFragment.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.model.Sticker2;
import com.bralerix.widget.AutoMoreRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import display.DimenUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import sticker.StickerListener;
import app.startup.AppContext;
import utils.BitmapSaver;

public class StickerStoreAdapter
        extends AutoMoreRecyclerView.LoadMoreAdapter<RecyclerView.ViewHolder> {
    /**
     * Must be a BaseStickerFragment or null, since clicks cast it to that type.
     */
    public StickerListener listener;
    public ArrayList<Sticker2.StickerGroup> groups = new ArrayList<>();
    /**
     * Keyed by group key, so duplicates collapse and a group is matched by key, not by identity.
     */
    public HashSet<String> installedKeys;
    public Drawable placeholderIcon;
    /**
     * Guards groups and installedKeys, but reads in getDataItemCount and onBindItemViewHolder happen
     * without it.
     */
    public final Object lock = new Object();

    public StickerStoreAdapter(@NonNull Context context, @NonNull StickerListener stickerListener) {
        listener = stickerListener;
        installedKeys = new HashSet<>();
        // The default sticker drawable, tinted with the secondary text color once per adapter.
        placeholderIcon = BitmapSaver.getTintedDrawable(context, R.drawable.keyboard_sticker_default,
                ContextCompat.getColor(context, R.color.text_color_secondary));
    }

    public final void setInstalledGroups(List<Sticker2.StickerGroup> list) {
        synchronized (lock) {
            // Replaces rather than merges: keys absent from the new list lose their installed
            // mark, and an empty list clears them all.
            installedKeys.clear();
            for (Sticker2.StickerGroup group : list) {
                installedKeys.add(group.key);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getDataItemCount() {
        return groups.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Other holder types are left unbound here.
        if (holder instanceof StickerGroupHolder) {
            // The installed flag is computed at bind time, so a notify after changing
            // installedKeys is enough to update the icon.
            Sticker2.StickerGroup group = groups.get(position);
            ((StickerGroupHolder) holder).bind(listener, group, installedKeys.contains(group.key));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int i) {
        return new StickerGroupHolder(inflater.inflate(R.layout.item_view_sticker2_store, viewGroup, false));
    }

    public final void addGroups(Collection<Sticker2.StickerGroup> collection) {
        synchronized (lock) {
            // Appends in arrival order; a group added twice is shown twice.
            groups.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void markInstalled(Sticker2.StickerGroup group) {
        synchronized (lock) {
            // Only the key is stored, so a group can be marked before it appears in groups.
            installedKeys.add(group.key);
        }
        notifyDataSetChanged();
    }

    public final void clearGroups() {
        synchronized (lock) {
            groups.clear();
        }
        notifyDataSetChanged();
    }

    public final void unmarkInstalled(Sticker2.StickerGroup group) {
        synchronized (lock) {
            installedKeys.remove(group.key);
        }
        notifyDataSetChanged();
    }

    public static final class StickerGroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatImageView actionIcon;
        public AppCompatImageView iconView;
        public StickerListener listener;
        public Sticker2.StickerGroup group;
        public boolean installed;
        public AppCompatTextView titleView;

        /**
         * Stores the listener, group and installed flag for onClick, since one holder is rebound
         * to many groups.
         */
        void bind(StickerListener stickerListener, Sticker2.StickerGroup stickerGroup, boolean z) {
            listener = stickerListener;
            group = stickerGroup;
            installed = z;
            titleView.setText(stickerGroup.name);
            if (installed) {
                actionIcon.setImageResource(R.drawable.ic_generic_check);
                // The drawable is wrapped so the tint applies to this icon across API levels;
                // installed rows get a check in the disabled color.
                Drawable wrap = DrawableCompat.wrap(actionIcon.getDrawable());
                DrawableCompat.setTint(wrap, ContextCompat.getColor(itemView.getContext(), R.color.text_color_disabled));
                actionIcon.setImageDrawable(wrap);
            } else {
                // Rows that are not installed get a plus icon tinted with the accent color.
                actionIcon.setImageResource(R.drawable.ic_generic_plus_circle_dark);
                Drawable wrap2 = DrawableCompat.wrap(actionIcon.getDrawable());
                DrawableCompat.setTint(wrap2, actionIcon.getContext().getResources().getColor(R.color.accent_color));
                actionIcon.setImageDrawable(wrap2);
            }
            actionIcon.setOnClickListener(this);
            // The icon is center-cropped and given 4 dp rounded corners; the background color
            // shows while the image loads or when it fails.
            Glide.with(iconView.getContext()).load(group.icon)
                    .apply(new RequestOptions()
                            .placeholder(R.color.item_default_background)
                            .error(R.color.item_default_background)
                            .centerCrop()
                            .transform(new CenterCrop(), new RoundedCorners(DimenUtils.dpToPx(iconView.getContext(), 4.0f))))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(iconView);
            // Both the row and the action icon use this holder as listener; onClick tells them
            // apart by view.
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // A row tap opens the group detail with its installed flag; a tap on the action icon
            // of an installed group does nothing.
            if (view == itemView) {
                if (listener != null) {
                    ((BaseStickerFragment) listener).openGroupDetail(group, installed);
                }
            } else if (view == actionIcon && !installed) {
                if (listener != null) {
                    BaseStickerFragment fragment = (BaseStickerFragment) listener;
                    // A group that needs a lock is added only when the fragment sits in a
                    // FragmentActivity; otherwise the tap is ignored.
                    if (group.needLock()) {
                        // A locked group is unlocked and remembered as such before it is added.
                        if (fragment.getContext() instanceof FragmentActivity) {
                            group.locked = false;
                            Context context = AppContext.getInstance().getContext();
                            if (context != null) {
                                // The flag is stored under the group key as text in the private
                                // preferences file; a null key is stored as the string null.
                                SharedPreferences.Editor editor = context.getSharedPreferences("sticker2_store_base_shared_pref",
                                        0).edit();
                                editor.putBoolean(String.valueOf(group.key), false);
                                editor.apply();
                            }
                            // Refreshes the list so the row drops its lock state before
                            // addSticker(group, true) runs.
                            if (fragment.stickerList.getAdapter() != null) {
                                fragment.stickerList.getAdapter().notifyDataSetChanged();
                            }
                            fragment.addSticker(group, true);
                        }
                    } else {
                        fragment.addSticker(group, false);
                    }
                }
            }
        }

        public StickerGroupHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            iconView = view.findViewById(R.id.icon);
            actionIcon = view.findViewById(R.id.icon1);
        }
    }
}
