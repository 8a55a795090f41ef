/*
 * Binds sticker groups from the StickerStoreAdapter base into rows showing the group name, an add
 * or unlock button and a horizontal strip of preview icons. Every content position uses one view
 * type, and each row holder keeps its group, installed state and listener, so a tap on the row,
 * its button or any icon opens that group's detail screen through
 * BaseStickerFragment.openGroupDetail. Icon taps travel from StickerClickForwarder through
 * HolderClickCallbackAdapter back to the row's holder.
 */
package app.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.model.Sticker2;

import java.util.List;

import display.DimenUtils;
import sticker.StickerListener;

public final class PopularStickerAdapter extends StickerStoreAdapter {

    public PopularStickerAdapter(@NonNull Context context, @NonNull StickerListener listener) {
        super(context, listener);
    }

    @Override
    public final int getLoadMoreLayoutId() {
        return R.layout.sticker2_store_optimized_load_more_progress;
    }

    @Override
    public final int getContentItemViewType(int position) {
        // Every content position gets the same type, and onCreateItemViewHolder ignores viewType
        // and always builds a StickerViewHolder.
        return 285212672;
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StickerViewHolder) {
            // position indexes the inherited groups list directly; installedKeys decides the added
            // state by group key.
            Sticker2.StickerGroup group = (Sticker2.StickerGroup) groups.get(position);
            boolean isAdded = installedKeys.contains(group.key);
            StickerViewHolder stickerHolder = (StickerViewHolder) holder;
            StickerListener listener = this.listener;
            Drawable placeholder = this.placeholderIcon;
            stickerHolder.listener = listener;
            stickerHolder.group = group;
            stickerHolder.added = isAdded;

            stickerHolder.title.setText(group.name);
            // Holders are recycled, so the non-GIF branch must clear the GIF icon and its 5 dp
            // padding left from an earlier bind.
            if (group.isGifType()) {
                stickerHolder.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gifsticker, 0, 0, 0);
                stickerHolder.title.setCompoundDrawablePadding(DimenUtils.dpToPx(stickerHolder.itemView.getContext(), 5.0F));
            } else {
                stickerHolder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                stickerHolder.title.setCompoundDrawablePadding(0);
            }

            // Labels: an installed group shows "Added", a locked one the unlock title, any other
            // "Add". The button opens the detail screen rather than adding directly.
            if (isAdded) {
                stickerHolder.addButton.setText("Added");
                stickerHolder.addButton.setBackgroundResource(R.drawable.sticker2_store_added_btn_bg);
            } else {
                if (group.needLock()) {
                    stickerHolder.addButton.setText(R.string.sticker2_action_unlock_title);
                } else {
                    stickerHolder.addButton.setText("Add");
                }
                Drawable addDrawable = stickerHolder.addButton.getContext().getResources().getDrawable(R.drawable.sticker2_store_add_btn_bg);
                stickerHolder.addButton.setBackgroundDrawable(addDrawable);
            }
            stickerHolder.addButton.setOnClickListener(stickerHolder);

            if (stickerHolder.iconsRecycler != null) {
                // A fresh icon adapter and horizontal layout manager are created on every bind,
                // tied to this holder through HolderClickCallbackAdapter.
                PopularStickerAdapter.IconsAdapter adapter = new IconsAdapter(group, placeholder, new HolderClickCallbackAdapter(stickerHolder));
                LinearLayoutManager layoutManager = new LinearLayoutManager(stickerHolder.addButton.getContext(),
                        LinearLayoutManager.HORIZONTAL, false);
                stickerHolder.iconsRecycler.setLayoutManager(layoutManager);
                stickerHolder.iconsRecycler.setAdapter(adapter);
            }

            stickerHolder.itemView.setOnClickListener(stickerHolder);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new StickerViewHolder(
                inflater.inflate(R.layout.item_view_sticker2_list_popular, parent, false));
    }

    @Override
    public final void markInstalled(Sticker2.StickerGroup group) {
        super.markInstalled(group);
    }

    /**
     * Has no methods; StickerClickForwarder casts its callback to HolderClickCallbackAdapter, so
     * that is the only implementation that works there.
     */
    public interface ClickCallback {

    }

    public static final class StickerViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public static final int viewType;

        public AppCompatTextView title;
        public AppCompatTextView addButton;
        public RecyclerView iconsRecycler;

        public Sticker2.StickerGroup group;
        public StickerListener listener;
        public boolean added;

        public StickerViewHolder(View itemView) {
            super(itemView);
            // The item layout must declare these library R ids, or the lookups return null.
            title = itemView.findViewById(androidx.media.R.id.title);
            addButton = itemView.findViewById(com.applovin.sdk.R.id.add);
            iconsRecycler = itemView.findViewById(R.id.icons_recyclerview);
        }

        /**
         * Does nothing without a listener. Clicks on locked groups are logged first, and the
         * listener must be a BaseStickerFragment for the cast to work.
         */
        public final void openDetail() {
            if (listener != null) {
                if (group.needLock()) {
                    EventLogger.logEvent(
                            "sticker_store_optimized_adapter",
                            "click_locked_item",
                            "click",
                            null);
                }
                ((BaseStickerFragment) listener).openGroupDetail(group, added);
            }
        }

        @Override
        public final void onClick(View v) {
            // Only the row itself and its add button open the detail screen.
            if (v == itemView || v == addButton) {
                openDetail();
            }
        }

        static {
            viewType = 0;
        }
    }

    public static final class IconViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView iconView;
        public View view;

        public static final int viewType;

        public IconViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            iconView = itemView.findViewById(androidx.media.R.id.icon);
        }

        static {
            viewType = 0;
        }
    }

    /**
     * Always reports four items; a position with no sticker or no valid preview returns early,
     * leaving that icon blank and without a click listener.
     */
    public static final class IconsAdapter extends RecyclerView.Adapter {
        public Sticker2.StickerGroup group;
        public ClickCallback callback;

        public IconsAdapter(Sticker2.StickerGroup group, Drawable placeholder, ClickCallback callback) {
            this.group = group;
            this.callback = callback;
        }

        @Override
        public final int getItemCount() {
            return 4;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof IconViewHolder) {
                String url = null;
                List<Sticker2> stickers = group.stickers;
                // For a group with 3 stickers, positions 0 to 2 load previews, and position 3
                // keeps a null URL and is skipped.
                if (stickers != null && stickers.size() > position) {
                    url = group.stickers.get(position).image.getValidPreview();
                }
                if (url == null) {
                    return;
                }
                IconViewHolder iconViewHolder = (IconViewHolder) holder;
                // Every icon in the strip opens the same group's detail screen.
                iconViewHolder.view.setOnClickListener(new StickerClickForwarder(callback));
                // The sticker_bg colour is shown while loading and on failure; the image is
                // centred inside without animation.
                RequestOptions requestOptions = new RequestOptions()
                        .dontAnimate()
                        .placeholder(R.color.sticker_bg)
                        .centerInside()
                        .error(R.color.sticker_bg);
                Glide.with(iconViewHolder.iconView.getContext())
                        .load(url)
                        .apply(requestOptions)
                        .into(iconViewHolder.iconView);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_view_sticker2_icons_item, parent, false);
            return new IconViewHolder(view);
        }
    }
}
