/*
 * Applies one of six numbered visual effects from DimenUtils to a view group, using a bitmap and a
 * target view, and does so only on Android 7.0 (API 24) or later.
 */
package app.keyboard.support;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import display.DimenUtils;

import app.util.AppUtils;

public final class EffectApplier {

    public EffectApplier() {
    }

    public static void applyEffect(
            ViewGroup viewGroup, int i, Bitmap bitmap, View view) {
        // Below API 24 the call returns without doing anything.
        if (!isApiSupported()) {
            return;
        }
        // Any null argument makes this a no-op instead of passing null into the effect call.
        if (bitmap == null || view == null || viewGroup == null) {
            return;
        }
        // Codes 1 to 6 pick the matching applyEffect method with zero offsets. Any other code
        // leaves the views untouched.
        switch (i) {
            case 1:
                DimenUtils.applyEffect1(viewGroup, bitmap, 0, 0, view);
                break;
            case 2:
                DimenUtils.applyEffect2(viewGroup, bitmap, 0, 0, view);
                break;
            case 3:
                DimenUtils.applyEffect3(viewGroup, bitmap, 0, 0, view);
                break;
            case 4:
                DimenUtils.applyEffect4(viewGroup, bitmap, 0, 0, view);
                break;
            case 5:
                DimenUtils.applyEffect5(viewGroup, bitmap, 0, 0, view);
                break;
            case 6:
                DimenUtils.applyEffect6(viewGroup, bitmap, 0, 0, view);
                break;
        }
    }

    /**
     * True on API 24 (Android 7.0) and above.
     */
    public static boolean isApiSupported() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            int defaultFlag = AppUtils.DEFAULT_VALUE;
            return false;
        }
        return true;
    }
}
