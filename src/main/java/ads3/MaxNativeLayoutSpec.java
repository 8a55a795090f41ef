/*
 * Gives the ad layout code the max_native layout and uses that layout's mediaView id as the media
 * container. The view binding, icon binding, preload, show, hide and release callbacks are all
 * empty, so this class does no per-ad work.
 */
package ads3;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.red.heartbeat.live.R;

import adlayout.AdLayoutProvider;

public final class MaxNativeLayoutSpec implements AdLayoutProvider {
    @Override
    public final int getLayoutRes() {
        return R.layout.max_native;
    }

    @Override
    public final int getMediaViewId() {
        return R.id.mediaView;
    }

    @IdRes
    @Override
    public final void onBindViews() {

    }

    @IdRes
    @Override
    public final void onBindIcon() {

    }

    @Override
    public final void onPreload() {

    }

    @Override
    public final void onShow() {

    }

    @Override
    public final void onHide() {

    }

    @Override
    public final void onRelease() {

    }
}
