/*
 * Android service that exposes the SCE engine to bound clients through a SceBinder stub. onCreate
 * builds the ServiceHelper that every other callback uses. Both binding and starting hand the
 * intent to start2, which does the work only while the engine's port is not yet open. Starting
 * also moves the service to the foreground and returns START_STICKY. Destroying the service stops
 * the helper and then ends the hosting process.
 */
package com.lansario.scloud;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;

import app.util2.CommonUtils;
import app.util2.LogUtils;

public class SceService extends Service {

    private  ServiceHelper serviceHelper;
    /**
     * Created along with the service, so every bind receives this same instance.
     */
    private final SceBinder.SceBinderStub binder = new SceBinderImpl();

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d("[SceService.onBind]");
        serviceHelper.start2(intent);
        return binder;
    }

    @Override
    public void onCreate() {
        serviceHelper = new ServiceHelper(getApplicationContext());
        LogUtils.d("[SceService.onCreate] process name: " + CommonUtils.getRealProcessName(this, getClass()));
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        serviceHelper.stop();
        // Ends the whole process, not just this service, once the engine has been stopped.
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onRebind(Intent intent) {
        LogUtils.d("[SceService.onRebind]");
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("[SceService.onStartCommand]");
        serviceHelper.start2(intent);
        serviceHelper.startForeground(this);
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.d("[SceService.onUnbind]");
        return super.onUnbind(intent);
    }

    private class SceBinderImpl extends SceBinder.SceBinderStub {
        @Override
        public String queryProperty(String url)
                throws RemoteException {
            // The fixed second argument becomes the cdnName passed to SceAgent.getPlayUrl, so
            // every query asks for m3u8 media.
            return serviceHelper.getPlayUrl(url, "ext=m3u8&mediatype=m3u8");
        }

        @Override
        public int getVersion()
                throws RemoteException {
            // Returns the last upgrade download progress, which is set to 100 once the upgrade
            // completes, not a version number.
            return serviceHelper.getDownloadProgress();
        }

        @Override
        public boolean isOpen()
                throws RemoteException {
            return serviceHelper.isOpen();
        }

        @Override
        public long getServicePort()
                throws RemoteException {
            return serviceHelper.getServicePort();
        }

        @Override
        public String getServiceInfo()
                throws RemoteException {
            // The binder's service info is just the engine's version name, cached when the library
            // loaded.
            return serviceHelper.getVersionName();
        }
    }


}
