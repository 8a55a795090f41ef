/*
 * Service module holding a trace recorder from construction and a report service made in onCreate,
 * which is null until then.
 */
package servicemodules;

import app.report.ReportService;

import trace.TraceRecorder;

public class LogService extends BaseService {
    public ReportService reportService;
    public final TraceRecorder traceRecorder = new TraceRecorder();

    @Override
    public void onCreate() {
        reportService = new ReportService();
    }
}
