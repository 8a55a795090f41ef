/*
 * Status bar helpers: one darkens a color and applies it through the window, the other sets up
 * both system bars with ImmersionBar.
 */
package app.util2;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import com.gyf.immersionbar.ImmersionBar;
import com.ikeyboard.theme.red.heartbeat.live.R;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarUtils {

    /**
     * Scales each RGB channel by 1 - alpha/255 with rounding and forces full opacity; alpha 0
     * returns color unchanged. Example: 0xFF8040 with alpha 51 gives ratio 0.8 and 0xFFCC6633.
     */
    public static final int blendColorAlpha(@ColorInt int color,int alpha){
        if (alpha == 0){
            return color;
        }
        int a = 255;
        float ratio = 1 - alpha / 255.0f;
        int r = (int)((0xff & color >> 16) * ratio + 0.5);
        int g = (int) ((0xff & color >> 8) * ratio +0.5);
        int b = (int) ((0xff &color) * ratio + 0.5);
        return a << 24 | r << 16 | g << 8 | b;
    }

    public static final void setStatusBarColor2(Activity activity, @ColorInt int color, @IntRange(from = 0,to = 255) int alpha){
        Intrinsics.checkNotNull(activity, "activity");
        // The bar background flag must be set and translucent status cleared for setStatusBarColor
        // to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(blendColorAlpha(color,alpha));
    }

    public static final void initImmersionBar(Activity activity){
        Intrinsics.checkNotNull(activity,"activity");
        try {
            // Any exception from ImmersionBar is swallowed, leaving the bars as they were.
            ImmersionBar.with(activity).barColor(R.color.status_bar).statusBarColor(R.color.status_bar)
                    .navigationBarColor(R.color.status_bar).statusBarDarkFont(true,0.2f)
                    .autoStatusBarDarkModeEnable(true,0.2f).autoNavigationBarDarkModeEnable(true,0.2f)
                    .autoDarkModeEnable(true).navigationBarEnable(true).init();
        }catch (Exception e){
        }
    }
}
