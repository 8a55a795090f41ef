package app.theme.more;

import android.view.View;
import android.widget.ImageView;

import com.common.widgets.RatioImageView;
import com.bralerix.data.model.ThemeItem;

import app.ui.binding.RatioImagePairBinding;

import nj.m_2;

import xj.l_2;

/**
 * View holder whose whole item view is the preview image.
 */
public final class FeaturedThemeViewHolder extends ThemeItemViewHolder {
    public static final FeaturedThemeViewHolder.Companion companion;
    public final RatioImageView previewImage;

    static {
        companion = new FeaturedThemeViewHolder.Companion();
    }

    public FeaturedThemeViewHolder(final RatioImagePairBinding ratioImagePairBinding, final l_2<? super ThemeItem, m_2> itemClick) {
        // imageA is the root that receives clicks; imageB is the preview, and both are the same
        // view in FeaturedMoreAdapter.
        super((View) ratioImagePairBinding.imageA, (l_2) itemClick);
        final RatioImageView imageA = ratioImagePairBinding.imageA;
        w4.a_2.e(imageA, "binding.root");
        final RatioImageView previewIV = ratioImagePairBinding.imageB;
        w4.a_2.e(previewIV, "binding.previewIV");
        this.previewImage = previewIV;
    }

    @Override
    public final ImageView getPreviewImage() {
        return this.previewImage;
    }

    public static final class Companion {
    }
}
