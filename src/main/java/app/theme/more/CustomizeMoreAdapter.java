package app.theme.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.data.model.ThemeItem;

import app.ui.binding.TextImageBinding;

import nj.m_2;

import xj.l_2;

/**
 * Adapter for the customize list, whose items show a preview image with the theme name.
 */
public final class CustomizeMoreAdapter extends ThemeItemAdapter {
    public CustomizeMoreAdapter(final l_2<? super ThemeItem, m_2> itemClick) {
        super((l_2) itemClick);
        w4.a_2.f(itemClick, "itemClick");
    }

    @Override
    public final CustomizeThemeViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        w4.a_2.f(viewGroup, "parent");
        final CustomizeThemeViewHolder.Companion companion = CustomizeThemeViewHolder.companion;
        final l_2<ThemeItem, m_2> itemClick = this.itemClick;
        w4.a_2.f(itemClick, "itemClick");
        // nameTV and previewIV are required; if either is missing the exception names that ID.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.more_apps_item, viewGroup, false);
        int id = R.id.nameTV;
        final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.nameTV);
        if (textView != null) {
            id = R.id.previewIV;
            final ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.previewIV);
            if (imageView != null) {
                final TextImageBinding textImageBinding = new TextImageBinding((FrameLayout) inflate, textView, imageView);
                return new CustomizeThemeViewHolder(textImageBinding, itemClick);
            }
        }
        final String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
