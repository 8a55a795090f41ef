/*
 * Holds direct references to a list layout's RelativeLayout root, its RecyclerView and two
 * ImageViews, with no binding logic or lookups of its own; the caller passes views it has already
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ContentListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final ImageView topIcon;

    public ContentListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView itemList,
            @NonNull ImageView bottomIcon, @NonNull ImageView topIcon) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.bottomIcon = bottomIcon;
        this.topIcon = topIcon;
    }

    /**
     * Returns the constructor's root, typed as View for the ViewBinding interface, so the caller
     * can attach the whole tree.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
