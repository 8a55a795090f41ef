/*
 * Fills preset cool-font records field by field, and converts dp to whole pixels.
 */
package app.lanberen;

import com.bralerix.zallerio.model.ZalleRioResouce;

/** Builds the preset cool fonts of ZalleRioManager; converts dp to pixels for list cells. */
public final class ZalleRioPresetHelper {
    public static ZalleRioResouce preset(String id, String preview, boolean supportLowCase, boolean supportUpperCase, boolean isNew) {
        ZalleRioResouce resouce = new ZalleRioResouce();
        resouce.mID = id;
        resouce.mPreview = preview;
        resouce.mSupportLowCase = supportLowCase;
        resouce.mSupportUpperCase = supportUpperCase;
        resouce.mNew = isNew;
        return resouce;
    }

    public static int dpToPx(float dp) {
        // The density comes from the system resources, not from any activity. Adding 0.5 before
        // truncation rounds to the nearest pixel: 10dp at density 2.625 gives 26.25 + 0.5, which
        // is 26.
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }
}
