// A small working replacement of gyf ImmersionBar: colours the status and navigation bars of an
// activity window and picks dark bar icons on light bars. Only the members the app calls.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * init applies the bar colours and light-icon flags without checking the Android version, whereas
 * gyf ImmersionBar only uses them on versions that support them.
 */
public final class ImmersionBar {
    private final Activity activity;
    private int statusColor = Color.TRANSPARENT, navigationColor = Color.BLACK;
    private boolean darkStatusFont, autoStatusDark, autoNavigationDark, navigationBarEnable = true;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar barColor(int colorRes) {
        return statusBarColor(colorRes).navigationBarColor(colorRes);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** The alpha (how much the bar is darkened where dark icons are unavailable) is not needed here. */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        darkStatusFont = dark;
        return this;
    }

    /**
     * The alpha argument is ignored here too; gyf ImmersionBar uses it to darken the bar where
     * dark icons are unavailable.
     */
    public ImmersionBar autoStatusBarDarkModeEnable(boolean enable, float alpha) {
        autoStatusDark = enable;
        return this;
    }

    public ImmersionBar autoNavigationBarDarkModeEnable(boolean enable, float alpha) {
        autoNavigationDark = enable;
        return this;
    }

    public ImmersionBar autoDarkModeEnable(boolean enable) {
        autoStatusDark = autoNavigationDark = enable;
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean enable) {
        navigationBarEnable = enable;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setStatusBarColor(statusColor);
        if (navigationBarEnable) window.setNavigationBarColor(navigationColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        if (autoStatusDark ? isLight(statusColor) : darkStatusFont) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (navigationBarEnable && autoNavigationDark && isLight(navigationColor)) flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(flags);
    }

    private static boolean isLight(int color) {
        return Color.luminance(color) > 0.5f;
    }
}
