/*
 * Keeps the views of a sticker list layout: a LinearLayout root with an inner LinearLayout, two
 * FrameLayouts, the RecyclerView, an ImageView, a ProgressBar and two TextViews. It only stores
 * what its constructor receives in final fields, so the owning screen can fill or toggle them
 * without lookups; getRoot returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class StickerListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout bodyLayout;

    @NonNull
    public final FrameLayout footerLayout;

    @NonNull
    public final ProgressBar loadingIcon;

    @NonNull
    public final TextView downloadProgress;

    @NonNull
    public final TextView nameText;

    /**
     * Parameters are matched by position, so the two TextViews, the two FrameLayouts and the two
     * LinearLayouts must be passed in declared order, since swapping same-typed arguments still
     * compiles.
     */
    public StickerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemList,
            @NonNull ImageView iconImage, @NonNull LinearLayout contentLayout,
            @NonNull FrameLayout bodyLayout, @NonNull FrameLayout footerLayout,
            @NonNull ProgressBar loadingIcon, @NonNull TextView downloadProgress,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.loadingIcon = loadingIcon;
        this.downloadProgress = downloadProgress;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
