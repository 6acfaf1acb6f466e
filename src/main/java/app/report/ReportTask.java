/*
 * Background job started by DataReportClient.report. It calls the client's report service once and
 * publishes the outcome through DataReportClient.setLastResult, which ends the caller's polling
 * wait.
 */
package app.report;

import app.util.StringUtils;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class ReportTask implements Runnable {
    
    public final DataReportClient client;
    
    public final DataReportRequest request;
    
    public ReportTask(DataReportClient client, DataReportRequest request) {
        super();
        this.client = client;
        this.request = request;
    }
    
    @Override
    public void run() {
        try {
            DataReportService service = DataReportClient.getDataReportService(client);
            DataReportResult result = service.reportData(request);
            DataReportClient.setLastResult(result);
        } catch (Throwable e) {
            DataReportResult failed = new DataReportResult();
            failed.success = false;
            failed.resultCode = "static data rpc upload error, "+ StringUtils.getStackTraceString(e);
            DataReportClient.setLastResult(failed);
            StringUtils.getStackTraceString(e);
        }
    }
}
