/*
 * Any orientation other than landscape, including an undefined one, counts as portrait.
 */
package display;

import android.content.Context;
import android.content.res.Configuration;

public final class OrientationUtils {
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
