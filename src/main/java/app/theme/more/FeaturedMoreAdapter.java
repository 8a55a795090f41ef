/*
 * Supplies the rows of the bottom list. Each row is a single RatioImageView with no label,
 * inflated from more_apps_item_no_title. It is wrapped in a RatioImagePairBinding and given to a
 * FeaturedThemeViewHolder with the stored click callback.
 */
package app.theme.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.widget.RatioImageView;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.data.model.ThemeItem;

import app.ui.binding.RatioImagePairBinding;

import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class FeaturedMoreAdapter extends ThemeItemAdapter {
    public FeaturedMoreAdapter(final Function1<? super ThemeItem, Unit> itemClick) {
        super((Function1) itemClick);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClick, "itemClick");
    }

    @Override
    public final FeaturedThemeViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final FeaturedThemeViewHolder.Companion companion = FeaturedThemeViewHolder.companion;
        final Function1<ThemeItem, Unit> itemClick = this.itemClick;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        // The inflated root is itself the RatioImageView, so the same view fills both binding
        // fields. The cast throws ClassCastException if the layout's root changes type.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.more_apps_item_no_title, viewGroup, false);
        Objects.requireNonNull(inflate, "rootView");
        return new FeaturedThemeViewHolder(new RatioImagePairBinding((RatioImageView) inflate, (RatioImageView) inflate), itemClick);
    }
}
