/*
 * Report outcome that adds string fields from the server reply to BaseResult and interprets some
 * of them.
 */
package app.report.model;

import app.util.StringUtils;

public class LogResult extends BaseResult {
    
    public String data;
    
    public String detail;
    
    public String statusCode;
    
    public String ok;
    
    public String bizCode;
    
    public String subCode;
    
    public String reason;
    
    public String message;
    
    public String note= "";

    /**
     * A null status code reads as "0".
     */
    public String getStatusCode(){
        if(statusCode == null){
            return "0";
        }
        return statusCode;
    }
    
    public boolean isOk(){
        return "1".equals(ok);
    }
    
    /**
     * Success with an empty detail gives 2, and success with a detail gives 1. Failure gives 3
     * only when resultCode is APPKEY_ERROR, and 2 otherwise.
     */
    public int getErrorType(){
        if(this.success){
            //OK
            if(StringUtils.isEmpty(this.detail)){
                return 2;
            }else{
                return 1;
            }
        }
        // 错误
        if("APPKEY_ERROR".equals(this.resultCode)){
            return 3;
        }
        return 2;
    }

}
