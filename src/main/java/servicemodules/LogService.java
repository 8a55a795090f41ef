package servicemodules;

import app.report.ReportService;

public class LogService extends BaseService {
    public ReportService reportService;

    @Override
    public void onCreate() {
        reportService = new ReportService();
    }
}
