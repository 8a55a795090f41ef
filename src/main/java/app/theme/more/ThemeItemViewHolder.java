/*
 * Base row holder. The constructor installs one click listener on the row. bind records the
 * current item and uses Glide to load its thumbnail into the image view the subclass returns. The
 * click handler forwards the recorded item to the adapter's callback. Holders are recycled, so
 * boundItem is always the item from the most recent bind.
 */
package app.theme.more;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import click.ClickListenerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public abstract class ThemeItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until the first bind, and read by ClickHandler, so a tap before binding does nothing.
     */
    public ThemeItem boundItem;

    public final Function1<ThemeItem, Unit> itemClick;

    public ThemeItemViewHolder(final View view, final Function1<? super ThemeItem, Unit> itemClick) {
        super(view);
        this.itemClick = (Function1) itemClick;
        final ClickHandler clickHandler = new ClickHandler();
        view.setOnClickListener(new ClickListenerAdapter(clickHandler));
    }

    @CallSuper
    public void bind(final ThemeItem boundItem) {
        this.boundItem = boundItem;
        final Theme theme = boundItem.getTheme();
        final Resources resources = this.itemView.getResources();
        // The corner radius is read from a dimension resource on each bind, in pixels for the
        // current density. It is applied with RoundedCorners, and the placeholder drawable shows
        // while the URL loads.
        final int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.more_apps_item_corner);
        ((RequestBuilder) ((RequestBuilder) Glide.with(this.itemView.getContext()).load(theme.getThumbUrl()).placeholder(R.drawable.promotion_theme_placeholder)).transform(new RoundedCorners(dimensionPixelSize))).into(this.getPreviewImage());
    }

    /**
     * Subclasses must return a view that exists before bind is first called, because Glide loads
     * into it.
     */
    public abstract ImageView getPreviewImage();

    // Forwards clicks to itemClick, ignoring placeholder items
    final class ClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
        ClickHandler() {
            super(1);
        }

        @Override
        public final Unit invoke(final View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
            final ThemeItemViewHolder themeItemViewHolder = ThemeItemViewHolder.this;
            final ThemeItem boundItem = themeItemViewHolder.boundItem;
            // The check is by reference, so only the shared EMPTY instance counts as a
            // placeholder. A null item, meaning the row was never bound, is skipped as well.
            if (boundItem != null && boundItem != ThemeItem.Companion.getEMPTY()) {
                themeItemViewHolder.itemClick.invoke(boundItem);
            }
            return Unit.INSTANCE;
        }
    }
}
