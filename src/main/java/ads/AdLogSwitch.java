package ads;

import com.google.android.gms.ads.AdValue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.files.FileUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;

/**
 * The ad log switch: the log tag (tag) and whether ad events are logged (enabled); and the tracker AdMob
 * paid events are reported to (paidEventTracker); and the theme folder config reader (readThemeConfig).
 */
public final class AdLogSwitch {
    public static String tag = "AdPack";
    public static boolean enabled;
    /**
     * Null until set; the rewarded listener then skips reporting.
     */
    public static Function5<String, AdValue, Object, String, String, Unit> paidEventTracker;

    /** Today's date, the day key of the once-a-day rate pop-up. */
    public static String todayKey() {
        // Eight digits, year first; Locale.US keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** Calendar days from the day of a to the day of b, in the local time zone; 0 on the same day. */
    public static int daysBetween(Date a, Date b) {
        TimeZone tz = TimeZone.getDefault();
        // Each time is shifted to local time before dividing by a day's milliseconds, so days
        // split at local midnight. Example: 23:00 and 01:00 the next day give 1.
        return (int) ((b.getTime() + tz.getOffset(b.getTime())) / 86400000L - (a.getTime() + tz.getOffset(a.getTime())) / 86400000L);
    }

    /** The text of a theme folder's config.json; null when it has none. */
    public static String readThemeConfig(String folder) {
        File file = new File(folder, "config.json");
        // A folder without the file, or with a directory of that name, gives null.
        return file.isFile() ? FileUtils.readText(file) : null;
    }
}
