package com.lansario.scloud;

import app.util2.LogUtils;

public class SceAgent {
    private long serviceHandle;

    private native String nGetPlayUrl(String paramString1, String paramString2);

    private native long nGetServicePort(long paramLong);

    private native long nGetVersionCode();

    private native String nGetVersionName();

    private native long nStartService(String paramString);

    private native long nStopService(long paramLong);

    public String getPlayUrl(String source, String cdnName) {
        try {
            if(serviceHandle>0){
                return nGetPlayUrl(source, cdnName);
            }
        } catch (Exception localException) {
            LogUtils.e("[SceAgent.getPlayUrl] exception: " + localException.toString());
        } catch (Error error) {
            LogUtils.e("[SceAgent.getPlayUrl] error: " + error.toString());
        }
        return null;
    }

    public long getServicePort() {
        try {
            if(serviceHandle>0){
                return nGetServicePort(this.serviceHandle);
            }
        } catch (Exception localException) {
            LogUtils.e("[SceAgent.getServicePort] exception: " + localException.toString());
        } catch (Error localError) {
            LogUtils.e("[SceAgent.getServicePort] error: " + localError.toString());
        }
        return 0;
    }

    public long getVersionCode() {
        return nGetVersionCode();
    }

    public String getVersionName() {
        return nGetVersionName();
    }

    public long stopService() {
        return nStopService(serviceHandle);
    }

    public long startService(String sceParams) {
        serviceHandle = nStartService(sceParams);
        return serviceHandle;
    }
}
