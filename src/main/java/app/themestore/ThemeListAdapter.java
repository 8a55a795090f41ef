/*
 * RecyclerView adapter over a mixed list of theme cards and native ad items. The view type is the
 * layout id itself, so onCreateViewHolder branches on it: theme cards get a ThemeViewHolder with a
 * hand-built view binding, and every other type gets a NativeAdItemHolder. Binding stores the
 * ThemeItem in its holder and loads the thumbnail with Glide using rounded corners, or hands the
 * ad view the holder's ad container. Clicks go from the holder's selectedTheme to the onItemClick
 * callback given to the constructor.
 */
package app.themestore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.common.widgets.RatioFrameLayout;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;

import ads.NativeAdView2;
import viewutil.EventBusPoster;
import app.holder.NativeAdItemHolder;
import app.ui.binding.ExitAppAppsItemBinding;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import click.ClickListenerAdapter;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as passed to the constructor, not copied; changes made to it elsewhere need a
     * RecyclerView notify call to show.
     */
    public final List<Item> items;
    public final Function1<ThemeItem, Unit> onItemClick;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Anything that is not a ThemeItem is treated as an ad.
        return this.items.get(position) instanceof ThemeItem ? R.layout.exit_app_apps_item : R.layout.native_ad_item;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = this.items.get(position);
        // Both holder and item types are checked, so a holder that does not fit its item binds
        // nothing.
        if ((holder instanceof ThemeViewHolder) && (item instanceof ThemeItem)) {
            ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
            ThemeItem themeItem = (ThemeItem) item;
            themeViewHolder.selectedTheme = themeItem;
            Theme theme = themeItem.getTheme();
            // The corner radius is read in pixels from a dimension resource on each bind.
            final int resources = themeViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.more_apps_item_corner);
            ((RequestBuilder) ((RequestBuilder) Glide.with(themeViewHolder.itemView.getContext()).load(theme.getThumbUrl()).placeholder(R.drawable.promotion_theme_placeholder)).transform(new RoundedCorners(resources))).into(themeViewHolder.binding.previewIV);
        } else if ((holder instanceof NativeAdItemHolder) && (item instanceof NativeAdItem)) {
            NativeAdItemHolder nativeAdItemHolder = (NativeAdItemHolder) holder;
            NativeAdView2 ad = ((NativeAdItem) item).getAd();
            FrameLayout frameLayout = nativeAdItemHolder.binding.adContainer;
            // The ad's view is given the holder's adContainer frame.
            ad.attachTo(frameLayout);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == R.layout.exit_app_apps_item) {
            ThemeViewHolder.Companion companion = ThemeViewHolder.Companion;
            Function1<ThemeItem, Unit> onItemClick = this.onItemClick;
            View view = EventBusPoster.inflate(viewGroup, R.layout.exit_app_apps_item, viewGroup, false);
            // nameTV is only checked for presence; the binding keeps just the root and previewIV,
            // and i1 names whichever id was missing.
            int i1 = R.id.nameTV;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.nameTV) != null) {
                i1 = R.id.previewIV;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.previewIV);
                if (imageView != null) {
                    ExitAppAppsItemBinding itemBinding = new ExitAppAppsItemBinding((RatioFrameLayout) view, imageView);
                    return new ThemeViewHolder(itemBinding, onItemClick);
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i1)));
        }
        // Any other view type, native_ad_item in practice, goes to the ad holder.
        return NativeAdItemHolder.companion.create(viewGroup);
    }

    /**
     * Unchecked casts drop the wildcard bounds; the list and callback are stored as given.
     */
    public ThemeListAdapter(List<? extends Item> list, Function1<? super ThemeItem, Unit> function1) {
        this.items = (List<Item>) list;
        this.onItemClick = (Function1<ThemeItem, Unit>) function1;
    }

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public static final Companion Companion = new Companion();
        public final ExitAppAppsItemBinding binding;
        public final Function1<ThemeItem, Unit> onClick;
        /**
         * Replaced on every bind, so a click reports whichever item the holder shows at that
         * moment.
         */
        public ThemeItem selectedTheme;

        public ThemeViewHolder(ExitAppAppsItemBinding exitAppAppsItemBinding, Function1<? super ThemeItem, Unit> function1) {
            super(exitAppAppsItemBinding.getRoot());
            this.binding = exitAppAppsItemBinding;
            this.onClick = (Function1<ThemeItem, Unit>) function1;
            // With a null callback no click listener is set on the card.
            if (function1 != null) {
                View view = this.itemView;
                final class ItemClickLambda extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object p1) {
                        ThemeItem selectedTheme = ThemeViewHolder.this.selectedTheme;
                        // A click before the first bind does nothing.
                        if (selectedTheme != null) {
                            ThemeViewHolder.this.onClick.invoke(selectedTheme);
                        }
                        return Unit.INSTANCE;
                    }

                    public ItemClickLambda() {
                        super(1);
                    }
                }
                ItemClickLambda itemClickLambda = new ItemClickLambda();
                view.setOnClickListener(new ClickListenerAdapter(itemClickLambda));
            }
        }

        public static final class Companion {}
    }
}
