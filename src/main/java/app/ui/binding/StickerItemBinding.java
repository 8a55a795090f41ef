/*
 * Keeps the views of one sticker item: an outer RelativeLayout root, a nested RelativeLayout, four
 * ImageViews and a TextView. Whoever builds it passes views already found, so reading a field
 * costs no lookup; getRoot returns the outer RelativeLayout, not contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StickerItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView previewIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView topIcon;

    /**
     * Four ImageView parameters are matched only by position, so a swapped pair compiles and binds
     * the wrong icon.
     */
    public StickerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomIcon,
            @NonNull ImageView actionIcon, @NonNull RelativeLayout contentLayout,
            @NonNull ImageView previewIcon, @NonNull TextView titleText, @NonNull ImageView topIcon) {
        this.rootView = rootView;
        this.bottomIcon = bottomIcon;
        this.actionIcon = actionIcon;
        this.contentLayout = contentLayout;
        this.previewIcon = previewIcon;
        this.titleText = titleText;
        this.topIcon = topIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
