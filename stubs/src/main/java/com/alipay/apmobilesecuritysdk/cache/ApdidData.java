// Stand-in for the Alipay security SDK (not served here): one record of the five values that
// ApdidCache holds.
package com.alipay.apmobilesecuritysdk.cache;

public class ApdidData {
    public final String apdid;
    public final String apdidToken;
    public final String clientKey;
    public final String deviceKey;
    public final String timestamp;

    public ApdidData(String apdid, String apdidToken, String clientKey, String deviceKey, String timestamp) {
        this.apdid = apdid;
        this.apdidToken = apdidToken;
        this.clientKey = clientKey;
        this.deviceKey = deviceKey;
        this.timestamp = timestamp;
    }
}
