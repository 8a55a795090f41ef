/*
 * Collects report bundles on a dedicated handler thread. Launch and input-trace messages are
 * turned into bundles, stamped with the time they are handled and added to pending. Other message
 * codes are ignored. Code that drains pending must lock the list, because the handler thread adds
 * to it.
 */
package app.report;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/** Collects the reports sent to its handler on a thread of its own, to be sent in batches. */
public final class ReportService {
    /**
     * For this code, msg.obj must be a Bundle; for MSG_INPUT_TRACE it must be a TraceEntry.
     */
    public static final int MSG_LAUNCH = 1003;
    public static final int MSG_INPUT_TRACE = 1005;

    public final Handler handler;
    public final List<Bundle> pending = new ArrayList<>();

    public ReportService() {
        // The looper thread is started before the handler is built on it, so handleMessage never
        // runs on the sender's thread.
        HandlerThread thread = new HandlerThread("report");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Bundle report;
                if (msg.what == MSG_LAUNCH) {
                    // The launch bundle is copied, so the sender's Bundle does not get the event
                    // and time keys.
                    report = new Bundle((Bundle) msg.obj);
                    report.putString("event", "app_launch");
                } else if (msg.what == MSG_INPUT_TRACE) {
                    report = ((TraceEntry) msg.obj).toBundle();
                } else {
                    return;
                }
                // The time is when the report is handled, which can be after it was sent.
                report.putLong("time", System.currentTimeMillis());
                // pending is a plain ArrayList, so adds and reads from other threads must hold
                // this same lock.
                synchronized (pending) {
                    pending.add(report);
                }
            }
        };
    }

    /** One input-field session: language, keyboard, app, dictionary version and field. */
    public static final class TraceEntry {
        private final Bundle bundle;

        public TraceEntry(String language, String keyboard, String packageName, String dictVersion, String field, Bundle extras) {
            // The extras are copied. The handler then stamps the time on this entry's own bundle,
            // which toBundle returns without copying.
            bundle = new Bundle(extras);
            bundle.putString("event", "input_editor");
            bundle.putString("lang", language);
            bundle.putString("keyboard", keyboard);
            bundle.putString("pkg", packageName);
            bundle.putString("dict_version", dictVersion);
            bundle.putString("field", field);
        }

        Bundle toBundle() {
            return bundle;
        }
    }
}
