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

import image.RoundedCornerTransformation;

import nj.m_2;

import xj.l_2;

import yj.j_2;

/**
 * Base holder that loads the theme thumbnail into the preview image and reports clicks on the
 * bound item.
 */
public abstract class ThemeItemViewHolder extends RecyclerView.ViewHolder {
    public ThemeItem boundItem;

    public final l_2<ThemeItem, m_2> itemClick;

    public ThemeItemViewHolder(final View view, final l_2<? super ThemeItem, m_2> itemClick) {
        super(view);
        this.itemClick = (l_2) itemClick;
        final ClickHandler clickHandler = new ClickHandler();
        // The listener is set once per holder and reads boundItem at click time, so it follows
        // whatever item was bound last.
        view.setOnClickListener(new ClickListenerAdapter(clickHandler));
    }

    /**
     * Subclasses must call this so boundItem and the thumbnail stay current.
     */
    @CallSuper
    public void bind(final ThemeItem boundItem) {
        this.boundItem = boundItem;
        final Theme theme = boundItem.getTheme();
        final Resources resources = this.itemView.getResources();
        // The corner radius comes from a dimension resource, so it scales with screen density.
        final int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.more_apps_item_corner);
        ((RequestBuilder) ((RequestBuilder) Glide.with(this.itemView.getContext()).load(theme.getThumbUrl()).w(R.drawable.promotion_theme_placeholder)).F(new RoundedCornerTransformation(dimensionPixelSize))).into(this.getPreviewImage());
    }

    public abstract ImageView getPreviewImage();

    // Forwards clicks to itemClick, ignoring placeholder items
    final class ClickHandler extends j_2 implements l_2<View, m_2> {
        ClickHandler() {
            super(1);
        }

        @Override
        public final m_2 invoke(final View view) {
            w4.a_2.f(view, "it");
            final ThemeItemViewHolder themeItemViewHolder = ThemeItemViewHolder.this;
            final ThemeItem boundItem = themeItemViewHolder.boundItem;
            // Before the first bind, and for placeholder items, nothing is reported; EMPTY is
            // matched by identity.
            if (boundItem != null && boundItem != ThemeItem.Companion.getEMPTY()) {
                themeItemViewHolder.itemClick.invoke(boundItem);
            }
            return m_2.a;
        }
    }
}
