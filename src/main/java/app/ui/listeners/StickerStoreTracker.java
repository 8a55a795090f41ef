/*
 * Measures how long a sticker store session lasts and logs it as a duration event on exit.
 * startTracking records the source and start time and arms the tracker, reportExit sends the
 * elapsed seconds only while it is armed, and resetTracking disarms it. The instance methods all
 * synchronize on the shared singleton.
 */
package app.ui.listeners;

import android.content.Context;

import com.bralerix.event.app.EventLogger;

import java.text.NumberFormat;

public final class StickerStoreTracker {
    public static final StickerStoreTracker INSTANCE = new StickerStoreTracker();

    public long startTime = 0L;
    public String source = "sticker2_store";
    public boolean paused = false;

    public boolean tracking = false;

    public static synchronized void initialize() {
        // Nothing to set up.
    }

    public final synchronized void reportExit(Context context, String exit_type) {
        if (!tracking) {
            return;
        }

        // Sessions started with the navigation-activity source are never reported.
        if ("sticker2_store_in_navigation_activity".equals(source)) {
            return;
        }

        final int fraction = 3;

        String name = "duration";
        EventLogger.EventParams eventParams = new EventLogger.EventParams();
        eventParams.put("exit_type", exit_type);
        // Elapsed milliseconds are converted to seconds and formatted with at most three decimals
        // in the default locale; for example, 12345 ms gives 12.345 in an English locale.
        float duration = (System.currentTimeMillis() - startTime) / 1000.f;
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(fraction);
        eventParams.put("duration", nf.format(duration));
        EventLogger.logEvent(source, name, "item", eventParams);
    }

    public final synchronized void startTracking(String type) {
        source = type;
        startTime = System.currentTimeMillis();
        paused = false;

        tracking = true;
    }

    public final synchronized void resetTracking() {
        source = "sticker_store";
        tracking = false;

        startTime = System.currentTimeMillis();
        paused = false;
    }

    public final synchronized boolean isPaused() {
        return paused;
    }
}
