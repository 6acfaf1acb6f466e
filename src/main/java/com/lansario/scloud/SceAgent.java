/*
 * Forwards each engine call either to a native method or, once useStandIn has run, to a SceEngine
 * object. startService stores the returned handle. getPlayUrl and getServicePort call through only
 * while that handle is positive; they log and swallow any Exception or Error, and otherwise return
 * null or 0. The version getters and stopService call through without that check.
 */
package com.lansario.scloud;

import app.util2.LogUtils;

public class SceAgent {
    /**
     * Handle from the last startService call. It stays 0 until then, and only a positive value
     * lets getPlayUrl and getServicePort reach the engine.
     */
    private long serviceHandle;
    /** Answers the natives when libsce.so can't be loaded (ServiceHelper.loadLibrary). */
    private SceEngine engine;

    private native String nGetPlayUrl(String paramString1, String paramString2);

    private native long nGetServicePort(long paramLong);

    private native long nGetVersionCode();

    private native String nGetVersionName();

    private native long nStartService(String paramString);

    private native long nStopService(long paramLong);

    public String getPlayUrl(String source, String cdnName) {
        try {
            if(serviceHandle>0){
                return engine != null ? engine.getPlayUrl(source, cdnName) : nGetPlayUrl(source, cdnName);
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
                return engine != null ? engine.getServicePort(this.serviceHandle) : nGetServicePort(this.serviceHandle);
            }
        } catch (Exception localException) {
            LogUtils.e("[SceAgent.getServicePort] exception: " + localException.toString());
        } catch (Error localError) {
            LogUtils.e("[SceAgent.getServicePort] error: " + localError.toString());
        }
        return 0;
    }

    public long getVersionCode() {
        return engine != null ? engine.getVersionCode() : nGetVersionCode();
    }

    public String getVersionName() {
        return engine != null ? engine.getVersionName() : nGetVersionName();
    }

    public long stopService() {
        return engine != null ? engine.stopService(serviceHandle) : nStopService(serviceHandle);
    }

    public long startService(String sceParams) {
        // The result is stored even when it is zero or negative, which then makes getPlayUrl
        // return null and getServicePort return 0.
        serviceHandle = engine != null ? engine.startService(sceParams) : nStartService(sceParams);
        return serviceHandle;
    }

    /**
     * Package-private switch: after it runs, every method of this agent answers from the SceEngine
     * instead of the natives.
     */
    void useStandIn() {
        engine = new SceEngine();
    }
}
