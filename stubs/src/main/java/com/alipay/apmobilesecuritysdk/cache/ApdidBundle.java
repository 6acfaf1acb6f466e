// Stand-in for the Alipay security SDK (not served here): the device id, its token and the client
// key that ApdidCache.updateFromBundle takes over.
package com.alipay.apmobilesecuritysdk.cache;

public class ApdidBundle {
    public String apdid;
    public String apdidToken;
    public String clientKey;
}
