/*
 * Gives the ad layout code the max_native_banner layout and returns -1 instead of a media view id,
 * so this layout has no media container. The binding, icon, preload, show, hide and release
 * callbacks are empty, so nothing happens at those points.
 */
package ads3;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.red.heartbeat.live.R;

import adlayout.AdLayoutProvider;

public final class MaxBannerLayoutSpec implements AdLayoutProvider {
    @Override
    public final int getLayoutRes() {
        return R.layout.max_native_banner;
    }

    @IdRes
    @Override
    public final int getMediaViewId() {
        return -1;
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
