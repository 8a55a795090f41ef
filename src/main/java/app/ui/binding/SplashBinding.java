package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the splash layout. Every reference is set once in the constructor and must
 * not be null.
 */
public final class SplashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView centerIcon;

    @NonNull
    public final ProgressBar centerProgress;

    @NonNull
    public final ImageView complete;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final ImageView logoIcon;

    @NonNull
    public final ImageView nameLogo;

    /**
     * Four ImageView parameters share one type. Their order alone decides which field each view
     * fills.
     */
    public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView centerIcon,
            @NonNull ProgressBar centerProgress, @NonNull ImageView complete,
            @NonNull TextView loadingText, @NonNull ImageView logoIcon,
            @NonNull ImageView nameLogo) {
        this.rootView = rootView;
        this.centerIcon = centerIcon;
        this.centerProgress = centerProgress;
        this.complete = complete;
        this.loadingText = loadingText;
        this.logoIcon = logoIcon;
        this.nameLogo = nameLogo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
