/*
 * Common outcome fields: success defaults to false and resultCode to an empty string.
 */
package app.report.model;

public class BaseResult {
    
    public boolean success = false;
    
    public String resultCode = "";

    
}
