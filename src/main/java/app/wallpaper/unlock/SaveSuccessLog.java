/*
 * Lazy log message for a saved wallpaper. invoke returns the wallpaper's string form followed by "
 * saved".
 */
package app.wallpaper.unlock;

import com.bralerix.data.model.wallpaper.Wallpaper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveSuccessLog extends Lambda implements Function0 {

    public final Wallpaper wallpaper;

    public SaveSuccessLog(Wallpaper wallpaper) {
        super(0);
        this.wallpaper = wallpaper;
    }

    @Override
    public final String invoke() {
        StringBuilder sb = new StringBuilder();
        // Appending the object uses its toString, so a null wallpaper gives "null saved".
        sb.append(this.wallpaper);
        sb.append(" saved");
        return sb.toString();
    }
}
