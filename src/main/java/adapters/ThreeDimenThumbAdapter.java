package adapters;

import android.content.Context;

/** The 3D theme grid: the store theme cards. */
public final class ThreeDimenThumbAdapter extends ThemeAdapter {
    /**
     * Behaves exactly as ThemeAdapter; it only gives the 3D grid its own type.
     */
    public ThreeDimenThumbAdapter(Context context) {
        super(context);
    }
}
