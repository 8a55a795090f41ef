package feedback;

import java.util.ArrayList;
import java.util.List;

import com.bralerix.event.app.EventLogger;

/** Key feedback events kept until the next flush, which logs them in order. */
public final class FeedbackLog {
    private final List<String> pending = new ArrayList<>();

    public void add(String action) {
        pending.add(action);
    }

    public void flush() {
        for (String action : pending) {
            EventLogger.logEvent("keyboard", action, "feedback", null);
        }
        // Cleared after logging, so each queued event is logged exactly once.
        pending.clear();
    }
}
