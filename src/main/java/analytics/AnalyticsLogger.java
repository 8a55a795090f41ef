/*
 * Sends analytics events through an EventReporter after stamping each event's Bundle with common
 * fields. Extras wraps the Bundle and offers chained string puts. logEvent adds the common
 * parameters last and then passes category, item, value and the bundle to the client.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import com.bralerix.event.app.EventLogger;

import reporting.EventReporter;

public final class AnalyticsLogger {

    public final static class Extras {

        public Bundle bundle = new Bundle();

        @Override
        public final String toString() {
            return "Extra{" + "bundle=" + bundle + '}';
        }

        /**
         * string 值.
         *
         * @param key   key
         * @param value value
         * @return this
         */
        @NonNull
        public final Extras put(@NonNull String key, @NonNull String value) {
            bundle.putString(key, value);
            return this;
        }
    }

    /**
     * 日志配置
     */
    public interface LogConfig {
    }

    /**
     * Declared volatile so that a value written by one thread is visible to others; nothing in
     * this class assigns it.
     */
    public static volatile AnalyticsLogger instance;

    public EventReporter client;
    public LogConfig config;

    public final void logEvent(@NonNull String category, @NonNull String item,
            @NonNull String value,
            @NonNull Extras extras) {
        if (!extras.bundle.containsKey("source")) {
            String source = "";
            if (!TextUtils.isEmpty(source)) {
                extras.put("source", source);
            }
        }
        if (extras.bundle == null) {
            new Bundle();
        }
        // The common fields are written after the caller's extras, so they overwrite any caller
        // keys with the same names.
        addCommonParams(extras.bundle);
        this.client.report(category, item, value, extras.bundle);
    }

    public final void logWordTrace(@NonNull Context context, String emoji) {
        String pkg = null;
        if (!TextUtils.isEmpty(pkg)) {
            Extras extras = new Extras();
            extras.put("p", pkg);
            logEvent("word_trace_debug", emoji, "show", extras);
        }
    }

    public AnalyticsLogger(EventReporter client,
            LogConfig config) {
        new HashMap<>();
        this.client = client;
        this.config = config;
    }

    public final void addCommonParams(Bundle bundle) {
        // The language is stored through String.valueOf, so a null value becomes the text "null".
        bundle.putString("kb_lang", String.valueOf(EventLogger.language));
        // The raw offset in milliseconds is converted to whole hours, truncating toward zero. For
        // example, 19800000 ms gives 5 and -18000000 ms gives -5. Daylight saving is not counted,
        // because getRawOffset leaves it out.
        bundle.putString("kb_time_zone",
                String.valueOf(TimeUnit.HOURS.convert(
                        TimeZone.getDefault().getRawOffset(), TimeUnit.MILLISECONDS)));
        // Epoch seconds, truncated: 1700000000999 ms becomes 1700000000.
        bundle.putString("kb_current_time", String.valueOf(System.currentTimeMillis() / 1000));
    }
}
