/*
 * Holds the splash layout's views exactly as given to the constructor: a ConstraintLayout root, a
 * ProgressBar, a TextView and four ImageViews. It does no lookups and keeps no state; each
 * reference is final and annotated non-null, and getRoot returns the ConstraintLayout so the
 * caller can install the whole tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SplashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView keyboardIV;

    @NonNull
    public final ProgressBar loadingPB;

    @NonNull
    public final ImageView moreIV;

    @NonNull
    public final TextView progressTV;

    @NonNull
    public final ImageView snsIV;

    @NonNull
    public final ImageView wallpaperIV;

    /**
     * Four arguments share the ImageView type, so swapping two of them still compiles; keep the
     * call's order in step with this parameter list.
     */
    public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView keyboardIV,
            @NonNull ProgressBar loadingPB, @NonNull ImageView moreIV,
            @NonNull TextView progressTV, @NonNull ImageView snsIV,
            @NonNull ImageView wallpaperIV) {
        this.rootView = rootView;
        this.keyboardIV = keyboardIV;
        this.loadingPB = loadingPB;
        this.moreIV = moreIV;
        this.progressTV = progressTV;
        this.snsIV = snsIV;
        this.wallpaperIV = wallpaperIV;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
