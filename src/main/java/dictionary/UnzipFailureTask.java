/*
 * Runs as a task that reports a failed un7z of a dictionary file. It sends the event to
 * AnalyticsTracker and to EventLogger under the same event name, with the parameters given at
 * construction.
 */
package dictionary;

import analytics3.AnalyticsTracker;
import com.bralerix.event.app.EventLogger;
import app.startup.AppContext;

public final class UnzipFailureTask implements Runnable {

    public final EventLogger.EventParams eventInfo;

    public UnzipFailureTask(EventLogger.EventParams eventInfo) {
        this.eventInfo = eventInfo;
    }

    @Override
    public void run() {
        AnalyticsTracker.getInstance().logEvent("dictionary_info_un7z_dictionary_file_failed", eventInfo.bundle);
        AppContext.getInstance();
        EventLogger.logEvent("app", "dictionary_info_un7z_dictionary_file_failed", "tech", eventInfo);
    }

}
