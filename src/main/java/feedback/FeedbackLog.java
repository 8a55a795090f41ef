package feedback;

import java.util.ArrayList;
import java.util.List;

import com.bralerix.event.app.EventLogger;

/** Key feedback events kept until the next flush, which logs them in order (the key handler that adds them is left out). */
public final class FeedbackLog {
    private final List<String> pending = new ArrayList<>();

    public void flush() {
        for (String action : pending) {
            EventLogger.logEvent("keyboard", action, "feedback", null);
        }
        pending.clear();
    }
}
