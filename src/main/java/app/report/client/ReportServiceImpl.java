/*
 * Converts LogRequest and LogResult to and from the RPC request and result types through
 * LogConverter. Each call is passed on to a ReportApi obtained from ReportFactory. The instance
 * and the delegate are both static, and they are created together on the first getInstance call
 * with a non-null context.
 */
package app.report.client;

import app.report.ReportApi;
import app.report.ReportFactory;
import app.report.model.LogConverter;
import app.report.model.LogRequest;
import app.report.model.LogResult;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public class ReportServiceImpl implements ReportGateway{
    
    public static ReportGateway instance;
    public static ReportApi reportApi;
    
    public ReportServiceImpl(){
        
    }
    
    public static ReportGateway getInstance(Context context, String appKey){
        if(context == null){
            return null;
        }
        if(instance == null){
            // The static delegate must be set before any report or logCollect call; objects made
            // with the public constructor use whatever delegate getInstance stored.
            reportApi = ReportFactory.createReportApi(context, appKey);
            instance = new ReportServiceImpl();
        }
        return instance;
    }
    
    @Override
    public LogResult report(LogRequest request) throws InterruptedException {
        DataReportRequest dataRequest = LogConverter.toRequest(request);
        DataReportResult datafResult = reportApi.report(dataRequest);
        return LogConverter.toLogResult(datafResult);
    }

    @Override
    public boolean logCollect(String logString) throws JSONException {
        return reportApi.logCollect(logString);
    }

}
