/*
 * Row holder for the bottom list, which has no text. The base class wires clicks on imageA, and
 * thumbnails load into imageB. In this adapter's use, both are the same RatioImageView.
 */
package app.theme.more;

import android.view.View;
import android.widget.ImageView;

import com.bralerix.widget.RatioImageView;
import com.bralerix.data.model.ThemeItem;

import app.ui.binding.RatioImagePairBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class FeaturedThemeViewHolder extends ThemeItemViewHolder {
    public static final FeaturedThemeViewHolder.Companion companion;
    public final RatioImageView previewImage;

    static {
        companion = new FeaturedThemeViewHolder.Companion();
    }

    public FeaturedThemeViewHolder(final RatioImagePairBinding ratioImagePairBinding, final Function1<? super ThemeItem, Unit> itemClick) {
        // The base constructor needs the root view first, so the click listener is attached before
        // previewImage is set. This is fine because bind, which reads previewImage, only runs
        // later.
        super((View) ratioImagePairBinding.imageA, (Function1) itemClick);
        final RatioImageView imageA = ratioImagePairBinding.imageA;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageA, "binding.root");
        final RatioImageView previewIV = ratioImagePairBinding.imageB;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(previewIV, "binding.previewIV");
        this.previewImage = previewIV;
    }

    @Override
    public final ImageView getPreviewImage() {
        return this.previewImage;
    }

    public static final class Companion {
    }
}
