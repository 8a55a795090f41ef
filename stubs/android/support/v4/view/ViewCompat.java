/* A small working replacement of the old support library's ViewCompat (not served), for the calls
   of the served AndroidSlidingUpPanel: the framework's own View methods. */
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
    public static boolean canScrollHorizontally(View view, int direction) {
        return view.canScrollHorizontally(direction);
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }

    public static void setTranslationY(View view, float value) {
        view.setTranslationY(value);
    }
}
