/*
 * Creates the reporting entry points for a context: the shared DataReportClient, or the
 * ReportServiceImpl gateway that wraps it. Both return null for a null context.
 */
package app.report;

import app.report.client.ReportServiceImpl;
import app.report.client.ReportGateway;

import android.content.Context;

public class ReportFactory {
    
    /** 创建日志上报实现类 */
    public static ReportApi createReportApi(Context context, String appKey){
        if (context == null) {
            return null;
        }
        return DataReportClient.getInstance(context, appKey);
    }

    /** 获取默认 appkey */
    public static String getDefaultKey(){
        // Always returns null.
        return null;
    }
    
    /** 创建上报网关实现类 */
    public static ReportGateway createGateway(Context context, String appKey){
        if (context == null) {
            return null;
        }
        return ReportServiceImpl.getInstance(context, appKey);
    }

}
