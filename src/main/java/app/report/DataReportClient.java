/*
 * A single client instance builds two RPC service proxies from one factory set up with an app key.
 * It sends data reports and log strings through those proxies. The report method runs the call on
 * a new ReportTask thread, which writes the outcome to the static lastResult. Meanwhile the
 * calling thread polls that field under a lock. logCollect calls its service directly and reads
 * the boolean success field from the JSON reply.
 */
package app.report;

import app.util.StringUtils;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

public class DataReportClient implements ReportApi{
    
    /**
     * Set by the first getInstance call; later calls reuse it and ignore their context and app
     * key.
     */
    public static DataReportClient instance;
    
    public w rpcFactory = null;
    
    public BugTrackMessageService bugTrackService = null;
    
    public DataReportService dataReportService = null;
    
    /** 封装上报请求业务线程封装结果对象 */
    public static volatile DataReportResult lastResult = null;
    
    /** Serialises report calls, which all share lastResult. */
    private static final Object REPORT_LOCK = new Object();
    
    /** 获取上报结果对象 */
    public static DataReportResult getLastResult() {
        return lastResult;
    }
    
    /** 设置上报结果对象 */
    public static DataReportResult setLastResult(DataReportResult result) {
        lastResult = result;
        return result;
    }
    
    /** 获取上报服务 */
    public static DataReportService getDataReportService(DataReportClient c) {
        return c.dataReportService;
    }
    
    public static synchronized DataReportClient getInstance(Context context, String appKey){
        if(instance == null){
            instance = new DataReportClient(context, appKey);
        }
        return instance;
    }
    
    /**
     * Both proxies come from the same factory and the same options object, which receives appKey
     * first.
     */
    public DataReportClient(Context context, String appKey){
        aa options = new aa();
        options.a(appKey);
        rpcFactory = new h(context);
        bugTrackService = rpcFactory.a(BugTrackMessageService.class, options);
        dataReportService =  rpcFactory.a(DataReportService.class, options);
    }

    @Override
    public DataReportResult report(DataReportRequest request) throws InterruptedException {
        if (request == null) {
            return null;
        }
        synchronized (REPORT_LOCK) {
            if (dataReportService != null) {
                // Cleared before the task starts, so the poll below waits for this request's
                // result and does not return an earlier one.
                lastResult = null;
                Thread reportThread = new Thread(new ReportTask(this, request));
                reportThread.start();
                // 轮询等待上报线程写入结果
                for (int i = 300000; lastResult == null && i >= 0; i -= 50) {
                    Thread.sleep(50);
                }
            }
            // When dataReportService is null, nothing is sent and whatever lastResult already
            // holds is returned.
            return lastResult;
        }
    }

    @Override
    public boolean logCollect(String logString) throws JSONException {
        if (StringUtils.isEmpty(logString)) {
            return false;
        }
        boolean success = false;
        if (bugTrackService != null) {
            String resultStr = null;
            try {
                resultStr = bugTrackService.logCollect( StringUtils.encode(logString));
            } catch (Throwable e) {
            }
            if (!StringUtils.isEmpty(resultStr)) {
                JSONObject resultObj = new JSONObject(resultStr);
                // JSONObject.get throws JSONException when success is missing. A null or empty
                // reply, including one left null after a caught RPC failure, keeps the result
                // false.
                success = (Boolean) resultObj.get("success");
            }
        }
        return success;
    }

    


}
