package app.theme.more;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bralerix.data.model.ThemeItem;

import app.ui.binding.TextImageBinding;

import nj.m_2;

import xj.l_2;

/**
 * View holder that also shows the theme name under the preview.
 */
public final class CustomizeThemeViewHolder extends ThemeItemViewHolder {
    public static final Companion companion = new Companion();
    public final TextImageBinding binding;
    public final ImageView previewImage;

    public CustomizeThemeViewHolder(final TextImageBinding binding, final l_2<? super ThemeItem, m_2> itemClick) {
        super(binding.root, (l_2) itemClick);
        this.binding = binding;
        final FrameLayout root = binding.root;
        w4.a_2.e(root, "binding.root");
        final ImageView previewIV = binding.icon;
        w4.a_2.e(previewIV, "binding.previewIV");
        this.previewImage = previewIV;
    }

    @Override
    public final void bind(final ThemeItem themeItem) {
        // The base bind runs first so boundItem and the thumbnail update together with the label.
        super.bind(themeItem);
        this.binding.label.setText((CharSequence) themeItem.getTheme().getName());
    }

    @Override
    public final ImageView getPreviewImage() {
        return this.previewImage;
    }

    public static final class Companion {
    }
}
