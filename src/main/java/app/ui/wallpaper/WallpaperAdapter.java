/*
 * RecyclerView adapter over a mixed list of Item objects. getItemViewType maps each item class to
 * a layout resource ID, and that ID is used as the view type. onCreateViewHolder inflates that
 * layout, checks its required child views and wraps it in a binding and holder. onBindViewHolder
 * fills a holder only when the item and holder types form an expected pair. Wallpaper cells get a
 * WallpaperClickListener that calls onWallpaperClick, which this base class does not implement, so
 * subclasses must override it.
 */
package app.ui.wallpaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bralerix.widget.RatioImageView;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.data.model.ApplySucceedItem;
import com.bralerix.data.model.InternalWallpaperItem;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.plugin.view.RippleTextView;

import viewutil.EventBusPoster;
import app.holder.EmptyItemHolder;
import app.holder.NativeAdHolder;
import app.holder.NativeAdItemHolder;
import app.holder.SimpleHolder;
import app.holder.ThemeGridHolder;
import app.holder.ThemeItemHolder;
import ads.NativeAdView2;
import app.ui.binding.CardLinearImageBinding;
import app.ui.binding.EmptyItemBinding;
import app.ui.binding.ItemBinding;
import app.ui.binding.RippleItemBinding;
import app.ui.binding.RootFrameBinding;
import app.ui.binding.ThemeItemBinding;
import app.ui.listeners.MultiTypeClickListener;

import java.util.List;
import java.util.Objects;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list object itself, not a copy, so WallpaperClickListener and subclasses read
     * the same data by position.
     */
    public final List<Item> items;

    public WallpaperAdapter(final List<? extends Item> items) {
        super();
        // The cast lets the caller's list be read as List<Item> without copying it.
        this.items = (List<Item>) items;
    }

    @Override
    public final int getItemViewType(final int position) {
        final Item item = this.items.get(position);
        if (item instanceof TitleItem) {
            return R.layout.title_item;
        }
        if (item instanceof InternalWallpaperItem) {
            return R.layout.internal_wallpaper_item;
        }
        if (item instanceof WallpaperItem) {
            return R.layout.more_wallpaper_item;
        }
        if (item instanceof NativeAdItem) {
            return R.layout.native_ad_item;
        }
        if (item instanceof LoadingItem) {
            return R.layout.loading_item;
        }
        if (item instanceof ApplySucceedItem) {
            return R.layout.apply_succeed_item;
        }
        // Any Item type not matched above is shown with the ad placeholder layout.
        return R.layout.ad_placeholder_item;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            // Covers the ad placeholder type and any unrecognised view type.
            default: {
                final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_placeholder_item, parent, false);
                // Throws a NullPointerException with message rootView if inflation returned null.
                Objects.requireNonNull(inflate, "rootView");
                viewHolder = new NativeAdHolder(new ItemBinding(inflate));
                break;
            }
            case R.layout.title_item: {
                final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false);
                Objects.requireNonNull(inflate, "rootView");
                // The title layout's root is itself a TextView, so it is passed as both the root
                // and the title view.
                final TextView textView = (TextView) inflate;
                viewHolder = new EmptyItemHolder(new EmptyItemBinding(textView, textView));
                break;
            }
            case R.layout.internal_wallpaper_item: {
                final View inflate = EventBusPoster.inflate(parent, R.layout.internal_wallpaper_item, parent, false);
                // missingId moves to the next ID after each successful lookup, so a failure
                // reports the first view that is missing.
                int missingId = R.id.applyTV;
                final RippleTextView applyTV = (RippleTextView) ViewBindings.findChildViewById(inflate, R.id.applyTV);
                if (applyTV != null) {
                    missingId = R.id.previewLayout;
                    final FrameLayout previewLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.previewLayout);
                    if (previewLayout != null) {
                        missingId = R.id.wallpaperIV;
                        final ImageView wallpaperIV = (ImageView) ViewBindings.findChildViewById(inflate, R.id.wallpaperIV);
                        if (wallpaperIV != null) {
                            viewHolder = new ThemeGridHolder(new RippleItemBinding((RelativeLayout) inflate, applyTV, previewLayout, wallpaperIV));
                            break;
                        }
                    }
                }
                final String resourceName = inflate.getResources().getResourceName(missingId);
                // A layout without one of the required child views fails here with the resource
                // name of that view.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case R.layout.more_wallpaper_item: {
                final View inflate = EventBusPoster.inflate(parent, R.layout.more_wallpaper_item, parent, false);
                int missingId = R.id.adChoice;
                final LinearLayout adChoice = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.adChoice);
                if (adChoice != null) {
                    missingId = R.id.previewIV;
                    final RatioImageView previewIV = (RatioImageView) ViewBindings.findChildViewById(inflate, R.id.previewIV);
                    if (previewIV != null) {
                        final MoreWallpaperHolder wallpaperHolder = new MoreWallpaperHolder(new CardLinearImageBinding((CardView) inflate, adChoice, previewIV));
                        viewHolder = wallpaperHolder;
                        // The listener is attached once at creation with the holder and looks up
                        // the position only when clicked, so it stays correct after the holder is
                        // recycled.
                        viewHolder.itemView.setOnClickListener(new WallpaperClickListener(this, wallpaperHolder));
                        break;
                    }
                }
                final String resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case R.layout.loading_item: {
                final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false);
                Objects.requireNonNull(inflate, "rootView");
                viewHolder = new SimpleHolder(new RootFrameBinding((FrameLayout) inflate));
                break;
            }
            case R.layout.native_ad_item: {
                viewHolder = NativeAdItemHolder.companion.create(parent);
                break;
            }
            case R.layout.apply_succeed_item: {
                final View inflate = EventBusPoster.inflate(parent, R.layout.apply_succeed_item, parent, false);
                int missingId = R.id.okTV;
                final AppCompatTextView okTV = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.okTV);
                if (okTV != null) {
                    missingId = R.id.resultIV;
                    // resultIV and resultTV are required to exist but are not kept; only okTV goes
                    // into the binding.
                    if ((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.resultIV) != null) {
                        missingId = R.id.resultTV;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.resultTV) != null) {
                            viewHolder = new ThemeItemHolder(new ThemeItemBinding((LinearLayout) inflate, okTV));
                            break;
                        }
                    }
                }
                final String resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Item item = this.items.get(position);
        if (item instanceof TitleItem && holder instanceof EmptyItemHolder) {
            final EmptyItemHolder titleHolder = (EmptyItemHolder) holder;
            final TitleItem titleItem = (TitleItem) item;
            titleHolder.binding.title.setText(titleItem.getTitle());
            // Only dark titles set a text color; other titles keep the color their view already
            // has.
            if (titleItem.getDark()) {
                titleHolder.binding.title.setTextColor(ContextCompat.getColor(titleHolder.itemView.getContext(), R.color.primary_text_color));
            }
        }
        else if (item instanceof WallpaperItem && holder instanceof MoreWallpaperHolder) {
            final MoreWallpaperHolder wallpaperHolder = (MoreWallpaperHolder) holder;
            final Wallpaper wallpaper = ((WallpaperItem) item).getWallpaper();
            // Glide shows the placeholder color until the thumbnail arrives, then loads it into
            // the card image.
            Glide.with(wallpaperHolder.itemView.getContext())
                    .load(wallpaper.getThumbUrl())
                    .placeholder(R.color.wallpaper_feed_placeholder)
                    .into(wallpaperHolder.binding.image);
            final View adChoice = wallpaperHolder.binding.linearLayout;
            // The adChoice layout is visible only for locked wallpapers and GONE otherwise, so it
            // takes no space on unlocked ones.
            adChoice.setVisibility(WallpaperKt.isLocked(wallpaper) ? View.VISIBLE : View.GONE);
        }
        else if (holder instanceof NativeAdItemHolder && item instanceof NativeAdItem) {
            final NativeAdItemHolder adHolder = (NativeAdItemHolder) holder;
            final NativeAdView2 ad = ((NativeAdItem) item).getAd();
            final FrameLayout adContainer = adHolder.binding.adContainer;
            ad.attachTo(adContainer);
        }
        else if (holder instanceof ThemeItemHolder && item instanceof ApplySucceedItem) {
            final ThemeItemHolder applyHolder = (ThemeItemHolder) holder;
            final ApplySucceedItem applyItem = (ApplySucceedItem) item;
            // A new listener is created on every bind, carrying this item and the code 1.
            applyHolder.binding.okTV.setOnClickListener(new MultiTypeClickListener(applyItem, 1));
        }
    }

    /**
     * The base version always throws; clicking a wallpaper in a plain WallpaperAdapter crashes
     * unless a subclass such as UnlockWallpaperAdapter overrides it.
     */
    public void onWallpaperClick(final Wallpaper wallpaper) {
        throw new NullPointerException();
    }
}
