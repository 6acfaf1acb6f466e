/*
 * Contract for sending a data report and waiting for its result, and for submitting a log string
 * and learning whether the server accepted it.
 */
package app.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface ReportApi {
    
    /** 同步上报数据 */
    public DataReportResult report(DataReportRequest request) throws InterruptedException;
    
    /** 提交日志 */
    public boolean logCollect(String logString) throws JSONException;
}
