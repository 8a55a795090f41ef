/*
 * Adds a result view's root to a page as a full-size child through one shared instance. The page
 * must be a ViewGroup, or the cast throws ClassCastException.
 */
package app.resize;

import android.view.View;
import android.view.ViewGroup;

import com.bralerix.widget.CleanResultView;

/** Lays a result view over a page. */
public final class ResizeController {
    public static final ResizeController INSTANCE = new ResizeController();

    public void attach(View page, CleanResultView target) {
        ((ViewGroup) page).addView(target.rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
