/*
 * Shows one wallpaper in three preview slots of a RecyclerView, each pairing the wallpaper image
 * with a scene image in a second view. onCreateViewHolder inflates the item and builds its
 * binding. onBindViewHolder then uses Glide to load the wallpaper into that binding, or a bundled
 * default when no wallpaper was given, along with the scene drawable chosen for the slot.
 */
package app.wallpaper.detail;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.common.CoroutineLauncher;
import app.ui.binding.WallpaperDetailItemBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

public final class WallpaperPreviewAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case onBindViewHolder loads the default image resource.
     */
    public final Wallpaper wallpaper;

    public WallpaperPreviewAdapter(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;
        // Position 0 leaves resId at 0, which is never a valid resource id. Positions 1 and 2 pick
        // the desktop and lockscreen scene drawables.
        int resId = 0;
        if (position == 1) {
            resId = R.drawable.preview_desktop;
        } else if (position == 2) {
            resId = R.drawable.preview_lockscreen;
        }
        Wallpaper wallpaper = this.wallpaper;
        Context context = holder.itemView.getContext();
        RequestBuilder load;
        if (wallpaper != null) {
            // The thumbnail URL request runs alongside the full content load and is shown until
            // the content arrives. The placeholder covers the time before either is ready, and
            // centerCrop fills the view.
            load = Glide.with(context)
                    .load(wallpaper.getContent())
                    .thumbnail(Glide.get(context).getRequestManagerRetriever().get(context).load(wallpaper.getThumbUrl()))
                    .placeholder(R.drawable.promotion_keyboard_placeholder)
                    .centerCrop();
        } else {
            RequestManager requestManager = Glide.with(context);
            Resources resources = context.getResources();
            load = requestManager.load(Integer.valueOf(CoroutineLauncher.getDefaultImageRes(resources)));
        }
        // Glide's into replaces any earlier request on the same view, so a recycled holder does
        // not keep its previous slot's images.
        load.into(holder.binding.wallpaperIV);
        Glide.with(context)
                .load(Integer.valueOf(resId))
                .into(holder.binding.sceneIV);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_detail_item, parent, false);
        // missingId names the first required view missing from the inflated layout, for the
        // exception below.
        int missingId = R.id.sceneIV;
        AppCompatImageView sceneIV = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.sceneIV);
        if (sceneIV != null) {
            missingId = R.id.wallpaperIV;
            AppCompatImageView wallpaperIV = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.wallpaperIV);
            if (wallpaperIV != null) {
                WallpaperDetailItemBinding binding = new WallpaperDetailItemBinding((FrameLayout) view, sceneIV, wallpaperIV);
                return new WallpaperViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final WallpaperDetailItemBinding binding;

        public WallpaperViewHolder(WallpaperDetailItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
