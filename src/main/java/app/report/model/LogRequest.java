/*
 * Data holder with public string fields for a log report, plus an optional map of extra key-value
 * pairs.
 */
package app.report.model;

import java.util.Map;

public class LogRequest {
    
    public String apiName;
    
    public String bizType;

    public String version;
    
    public String appKey;
    
    public String content;
    
    public String deviceId;
    
    public String timestamp;
    
    public String token;
    
    public String signature;
    
    public Map<String,String> extras;
    

    
}
