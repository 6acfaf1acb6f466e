/*
 * Offers the same report and log operations as ReportApi, but uses the LogRequest and LogResult
 * models.
 */
package app.report.client;

import app.report.model.LogRequest;
import app.report.model.LogResult;

import org.json.JSONException;

public interface ReportGateway {
    
    public LogResult report(LogRequest request) throws InterruptedException;
    
    public boolean logCollect(String logString) throws JSONException;
}
