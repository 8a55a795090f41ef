package app.report;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/** Collects the reports sent to its handler on a thread of its own, to be sent in batches. */
public final class ReportService {
    public static final int MSG_LAUNCH = 1003;

    public final Handler handler;
    public final List<Bundle> pending = new ArrayList<>();

    public ReportService() {
        HandlerThread thread = new HandlerThread("report");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_LAUNCH) {
                    Bundle report = new Bundle((Bundle) msg.obj);
                    report.putString("event", "app_launch");
                    report.putLong("time", System.currentTimeMillis());
                    synchronized (pending) {
                        pending.add(report);
                    }
                }
            }
        };
    }
}
