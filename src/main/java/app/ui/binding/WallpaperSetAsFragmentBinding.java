/*
 * Stores the set-as screen's nine views as passed in, under a RelativeLayout root that getRoot
 * returns. They are three text options (wallpaper, lock screen and both), a divider for each of
 * the last two options, an ad card, a progress frame and a touch view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** View binding of wallpaper_set_as_fragment. */
public final class WallpaperSetAsFragmentBinding implements ViewBinding {
    public final RelativeLayout root;
    public final CardView adFrame;
    /**
     * progressBar is a FrameLayout rather than a ProgressBar, so showing or hiding it acts on the
     * whole container.
     */
    public final FrameLayout progressBar;
    public final View setAsBothDivider;
    public final TextView setAsBothTV;
    public final View setAsLockscreenDivider;
    public final TextView setAsLockscreenTV;
    public final TextView setAsWallpaperTV;
    public final View touchView;

    public WallpaperSetAsFragmentBinding(RelativeLayout root, CardView adFrame, FrameLayout progressBar,
            View setAsBothDivider, TextView setAsBothTV, View setAsLockscreenDivider, TextView setAsLockscreenTV,
            TextView setAsWallpaperTV, View touchView) {
        this.root = root;
        this.adFrame = adFrame;
        this.progressBar = progressBar;
        this.setAsBothDivider = setAsBothDivider;
        this.setAsBothTV = setAsBothTV;
        this.setAsLockscreenDivider = setAsLockscreenDivider;
        this.setAsLockscreenTV = setAsLockscreenTV;
        this.setAsWallpaperTV = setAsWallpaperTV;
        this.touchView = touchView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
