package app.theme.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.widgets.RatioImageView;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.data.model.ThemeItem;

import app.ui.binding.RatioImagePairBinding;

import java.util.Objects;

import nj.m_2;

import xj.l_2;

/**
 * Adapter for the featured list, whose items show only a preview image with no title.
 */
public final class FeaturedMoreAdapter extends ThemeItemAdapter {
    public FeaturedMoreAdapter(final l_2<? super ThemeItem, m_2> itemClick) {
        super((l_2) itemClick);
        w4.a_2.f(itemClick, "itemClick");
    }

    @Override
    public final FeaturedThemeViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        w4.a_2.f(viewGroup, "parent");
        final FeaturedThemeViewHolder.Companion companion = FeaturedThemeViewHolder.companion;
        final l_2<ThemeItem, m_2> itemClick = this.itemClick;
        w4.a_2.f(itemClick, "itemClick");
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.more_apps_item_no_title, viewGroup, false);
        Objects.requireNonNull(inflate, "rootView");
        // The layout root is itself the image, so the same view is passed as both binding images
        // and serves as root and preview.
        return new FeaturedThemeViewHolder(new RatioImagePairBinding((RatioImageView) inflate, (RatioImageView) inflate), itemClick);
    }
}
