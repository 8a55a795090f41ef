/*
 * Row holder for the top list. The base class makes the whole FrameLayout clickable, and the
 * binding's icon view is the target the base bind loads the thumbnail into. bind then adds the
 * theme's name to the label.
 */
package app.theme.more;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bralerix.data.model.ThemeItem;

import app.ui.binding.TextImageBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class CustomizeThemeViewHolder extends ThemeItemViewHolder {
    public static final Companion companion = new Companion();
    public final TextImageBinding binding;
    public final ImageView previewImage;

    public CustomizeThemeViewHolder(final TextImageBinding binding, final Function1<? super ThemeItem, Unit> itemClick) {
        super(binding.root, (Function1) itemClick);
        this.binding = binding;
        final FrameLayout root = binding.root;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        final ImageView previewIV = binding.icon;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(previewIV, "binding.previewIV");
        this.previewImage = previewIV;
    }

    @Override
    public final void bind(final ThemeItem themeItem) {
        // super.bind must run first, because it records the item for click handling and starts the
        // image load.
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
