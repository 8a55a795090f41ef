/*
 * Adapts a list of BackgroundLayoutItem entries to a RecyclerView, and each entry's type is also
 * its view type: titles, picker entries and downloadable backgrounds each get their own holder.
 * setData works on a copy of the list and inserts one extra picker entry. Binding attaches click
 * listeners built with this adapter. currentPath links choosing and showing: applyBackground
 * records the chosen path and starts a download task, and later binds mark the cell with that path
 * as selected.
 */
package app.tortaren;

import android.app.Application;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.quadafen.BackgroundPreviewTask;
import background.BackgroundFragment;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.tortaren.model.Background;
import com.bralerix.tortaren.model.BackgroundGroup;
import com.bralerix.tortaren.model.BackgroundLayoutItem;
import customtheme.DownloadableThemeViewHolder;
import customtheme.GroupTitleViewHolder;
import customtheme.ThemeCardViewHolder;
import listeners.PreviewCallback;
import utils.PackageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Background grid of the theme creator: group titles (type 2), the gallery/camera entries (type 3)
 * and server backgrounds (type 1); a chosen background is downloaded and shown on the preview.
 */
public final class HighNativeSource2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BackgroundFragment backgroundFragment;
    /**
     * setData replaces this list as a whole. A type-2 entry holds a BackgroundGroup as its data,
     * and every other entry holds a Background.
     */
    public List<BackgroundLayoutItem> items = new ArrayList<>();
    public Set<String> cachedImages;
    public String downloadUrl;
    /**
     * This is the path last sent for download, and onBindViewHolder marks the cell whose
     * background equals it.
     */
    public String currentPath;
    public Background selectedBackground;
    public DownloadableThemeViewHolder selectedHolder;
    public DownloadableThemeViewHolder previousHolder;
    /**
     * applyBackground cancels this task before starting a new one, but only while isLoading is
     * true.
     */
    public AsyncTask loadTask;
    public boolean isLoading;
    /**
     * This is refreshed on every bind of the wallpaper-app entry by checking whether that package
     * is installed.
     */
    public boolean wallpaperInstalled;
    public ThemeListener themeListener = new ThemeListener();

    public HighNativeSource2(BackgroundFragment backgroundFragment) {
        this.backgroundFragment = backgroundFragment;
    }

    public final void setData(List<BackgroundLayoutItem> list) {
        // The list is copied so that the insertion below does not change the caller's list.
        items = new ArrayList<>(list);
        // The wallpaper app's entry (picker type 17) follows the gallery and camera entries.
        int i = 0;
        // The first loop skips everything before the first type-3 entry and the second skips that
        // run of type-3 entries. For types [2, 3, 3, 2, 1], i becomes 1 and then 3, giving [2, 3,
        // 3, new, 2, 1]. If there is no type-3 entry, i reaches the end and the new entry is
        // appended. An empty list gets it at index 0.
        while (i < items.size() && items.get(i).type != 3) {
            i++;
        }
        while (i < items.size() && items.get(i).type == 3) {
            i++;
        }
        // Item type 3 makes this entry bind as a picker card, and background type 17 gives it the
        // wallpaper listener.
        items.add(i, new BackgroundLayoutItem(3, new Background(null, null, R.drawable.ic_custom_theme_wallpaper, 17)));
        // The whole list was replaced, so all positions are invalidated rather than just the
        // inserted one.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).type;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 2) {
            return new GroupTitleViewHolder(inflater.inflate(R.layout.item_custom_theme_group_title, parent, false));
        }
        if (viewType == 3) {
            return new ThemeCardViewHolder(inflater.inflate(R.layout.item_custom_theme_entry, parent, false));
        }
        // Any view type other than 2 or 3, type 1 included, gets the downloadable-background
        // holder.
        return new DownloadableThemeViewHolder(inflater.inflate(R.layout.item_custom_theme_background, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object data = items.get(position).data;
        if (holder instanceof GroupTitleViewHolder) {
            ((GroupTitleViewHolder) holder).titleText.setText(((BackgroundGroup) data).title);
            return;
        }
        // Every holder that is not a title needs a Background as its item's data, and the cast
        // throws otherwise.
        Background background = (Background) data;
        if (holder instanceof ThemeCardViewHolder) {
            ((ThemeCardViewHolder) holder).iconImage.setImageResource(background.iconRes);
            // Type 2 is the gallery entry, type 1 the camera, 17 the wallpaper app.
            if (background.type == 17) {
                wallpaperInstalled = PackageUtils.isInstalled(holder.itemView.getContext(), "com.kika.wallpaper");
                holder.itemView.setOnClickListener(new OnWallpaperClickListener(this));
            } else {
                // Any type other than 2 and 17 falls through to the camera listener.
                holder.itemView.setOnClickListener(background.type == 2 ? new OnGalleryClickListener(this) : new OnCameraClickListener(this));
            }
            return;
        }
        DownloadableThemeViewHolder h = (DownloadableThemeViewHolder) holder;
        if (background.thumbnail != null) {
            Glide.with(h.previewImage).load(background.thumbnail).into(h.previewImage);
        }
        // A null path never counts as selected, so while currentPath is null no cell is marked.
        boolean selected = background.background != null && background.background.equals(currentPath);
        h.selectedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        h.selectedBackground.setVisibility(selected ? View.VISIBLE : View.GONE);
        if (selected) {
            // This method only assigns selectedHolder when a matching cell binds. It does not
            // clear it when a cell binds unselected.
            selectedHolder = h;
        }
        h.itemView.setOnClickListener(new OnBackgroundClickListener(this, background, h));
    }

    /** Downloads the chosen background; the preview takes it when the download ends. */
    public final void applyBackground(View view) {
        // Passing true lets cancel interrupt the running worker. A task not marked as loading is
        // simply replaced.
        if (loadTask != null && isLoading) {
            loadTask.cancel(true);
        }
        // selectedBackground must be set before this call, and onPermissionGranted checks that.
        // The path is recorded before the task starts, so any rebind from now on already marks the
        // new choice.
        currentPath = selectedBackground.background;
        // The task runs on the shared thread pool rather than AsyncTask's default serial executor.
        // It gets the application context, and currentPath is its only parameter.
        loadTask = new BackgroundPreviewTask((Application) view.getContext().getApplicationContext(), new PreviewCallbackImpl(this))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, currentPath);
    }

    public final void onPermissionGranted(View view) {
        if (selectedBackground != null) {
            applyBackground(view);
        }
    }

    /**
     * This callback is handed to BackgroundPreviewTask and keeps a reference to the adapter that
     * started the download.
     */
    public static final class PreviewCallbackImpl implements PreviewCallback {
        public final HighNativeSource2 adapter;

        public PreviewCallbackImpl(HighNativeSource2 adapter) {
            this.adapter = adapter;
        }
    }

    public final class ThemeListener {
        /**
         * A null uri is ignored, so the fragment is only told about an actual picked image.
         */
        public final void applyBackground(Uri uri, String path) {
            if (uri != null) {
                backgroundFragment.onImagePicked(uri, path);
            }
        }
    }
}
