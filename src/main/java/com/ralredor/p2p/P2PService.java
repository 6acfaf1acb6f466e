/*
 * Runs a bound Android service that loads a crawling plugin from a jar in the app's private dex
 * directory and forwards Binder calls to it by reflection. onCreate builds the SpiderBinder and
 * starts initPlugin. On a background thread, initPlugin asks the updater about the plugin, creates
 * a DexClassLoader if the jar exists, and calls the plugin's startUp. Each forwarding method gets
 * the instance from getPluginInstance and caches the looked-up Method in a field, reusing it while
 * the instance is still of its declaring class. When the plugin class cannot be loaded, a
 * P2PPlugin object answers the calls, and failures are caught so callers get null, an empty string
 * or no effect instead of an exception.
 */
package com.ralredor.p2p;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ralredor.p2p.plugin.P2PPlugin;
import com.ralredor.spider.sdk.PluginUpdater;
import com.ralredor.spider.sdk.UpdateResult;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.plugin.PluginManager;

import app.util.StringUtils;

public class P2PService extends Service {

    public static final String TAG = "P2PService";
    /**
     * 插件src中对应的类，用作插件启动入口
     */
    private static final String pluginClassName = new String(
            Base64.decode("Y29tLmRpYW5zaGlqaWEuc3BpZGVyLnBwLlNwaWRlckltcGw=", 0));
    private static final String pluginFileName = new String(Base64.decode("cDJwX3BsdWdpbi5qYXI=", 0));

    /**
     * Static, so every instance of the service in the process shares one class loader. Once it is
     * set, loadPlugin does not replace it.
     */
    private static ClassLoader pluginClassLoader;
    private Object lock = new Object();
    /**
     * Set only after startUp has run with an instance present. onCreate skips initPlugin when it
     * is already true.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Starts at 1 and is incremented at the start of each background attempt. A new attempt needs
     * the count below maxInitAttempts, so a chain of retries starting at 1 ends after five runs
     * (counts 1 through 5).
     */
    private AtomicInteger initAttempts = new AtomicInteger(1);
    private int maxInitAttempts = 6;
    private IBinder binder;
    private Object pluginInstance;
    /**
     * Set by loadPlugin even when no jar exists. getPluginInstance reads it to decide whether a
     * fallback P2PPlugin is stored or only returned for a single call.
     */
    private boolean pluginLoadAttempted = false;
    private Intent pendingIntent = null;
    private Context baseContext = null;

    /**
     * 异步执行后返回的结果
     */
    private AtomicReference<String> result = new AtomicReference<String>();

    /**
     * Stores the "result" extra of a broadcast and wakes threads waiting on lock. Intents without
     * that extra are ignored.
     */
    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String crawlResult = intent.getStringExtra("result");
            if (crawlResult != null) {
                result.set(crawlResult);
                // 唤醒所有等待的线程
                synchronized (lock) {
                    lock.notifyAll();
                }
                log(TAG, "onReceive:result:" + result);
            }
        }
    };

    /**
     * Synchronized with getPluginInstance on the service object. createClassLoader returns null
     * when the jar is missing, which leaves room for a later attempt, but pluginLoadAttempted is
     * set in either case.
     */
    private synchronized void loadPlugin(Context context, File file) {
        if (pluginClassLoader == null) {
            pluginClassLoader = PluginLoader.createClassLoader(context, file);
        }
        pluginLoadAttempted = true;
    }

    /**
     * Returns null for an empty link, the plugin's crawl result otherwise, or an empty string when
     * lookup or invocation throws.
     */
    private String crawlLink(String link) {
        if (StringUtils.isEmpty(link)) {
            return null;
        }
        Object pluginInstance = getPluginInstance();
        try {
            if (pluginInstance == null) {
                initPlugin();
            }
            // The cached Method is reused only if the current instance is of its declaring class.
            // When getPluginInstance moves from a P2PPlugin to the loaded plugin class, the lookup
            // runs again against the new class.
            crawlMethod = crawlMethod != null && crawlMethod.getDeclaringClass().isInstance(pluginInstance) ? crawlMethod : pluginInstance.getClass().getMethod("crawl",
                    new Class[]{Context.class, String.class});
            String result = (String) crawlMethod.invoke(pluginInstance, getApplicationContext(), link);
            log(TAG, "crawl: link=" + link + " result=" + result);
            return result;
        } catch (Throwable e) {
            log(TAG, Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * The jar sits in the app-private dex directory, the same directory PluginLoader passes for
     * optimized output.
     */
    private File getPluginFile() {
        return new File(getDir("dex", 0), pluginFileName);
    }

    private static void log(String tag, String msg) {
    }

    /**
     * Does nothing once initAttempts reaches maxInitAttempts. Otherwise it runs the update check,
     * the loading and startUp off the calling thread, so onCreate does not wait for them.
     */
    private void initPlugin() {
        if (this.initAttempts.get() < this.maxInitAttempts) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        P2PService.this.initAttempts.getAndIncrement();
                        PluginUpdater sdk = PluginManager.getInstance().getSdk();

                        if (sdk == null) {
                            sdk = PluginUpdater.getInstance();
                            String sdkServer = "";
                            sdk.setServer(sdkServer, PluginManager.getInstance().getCommonParams(P2PService.this.getApplicationContext()));
                        }

                        Context context = P2PService.this.getApplicationContext();
                        File pluginFile = P2PService.this.getPluginFile();
                        // Sends the installed plugin version as a string. Loading follows whatever
                        // status comes back, so the jar already on disk is used even when the
                        // check fails.
                        UpdateResult updateResult = sdk.checkUpdate(context, "p2p_plugin", "" + PluginManager.getPluginVersion(context, "p2p_plugin"));
                        if (updateResult != null && updateResult.getItem() != null && updateResult.getStatus() == UpdateResult.Status.Success) {
                            P2PService.this.loadPlugin(context, pluginFile);
                        } else {
                            P2PService.this.loadPlugin(context, pluginFile);
                        }
                        P2PService.this.startPlugin();
                        if (P2PService.this.pluginInstance != null) {
                            P2PService.this.running.set(true);
                        }
                    } catch (Throwable e) {
                        log(TAG, Log.getStackTraceString(e));
                        // Retries after any exception, limited by the attempt counter checked at
                        // the top of initPlugin.
                        P2PService.this.initPlugin();
                    }
                }
            }).start();
        }
    }

    /**
     * Never returns null. It loads pluginClassName through pluginClassLoader and otherwise falls
     * back to P2PPlugin. Before loadPlugin has run, each call gets a fresh P2PPlugin that is not
     * stored, so the real plugin can still take over later; after a load attempt, the fallback is
     * kept.
     */
    private synchronized Object getPluginInstance() {
        if (pluginInstance == null) {
            if (pluginClassLoader != null) {
                try {
                    pluginInstance = pluginClassLoader.loadClass(pluginClassName).newInstance();
                } catch (Throwable th) {
                }
            }
            if (pluginInstance == null) {
                if (!pluginLoadAttempted) {
                    // Loading has not been tried yet: answer with a stand-in, but keep none.
                    return new P2PPlugin();
                }
                // The jar can't be loaded here (no DexClassLoader): the stand-in answers instead.
                pluginInstance = new P2PPlugin();
            }
        }
        return pluginInstance;
    }

    private Method crawlMethod;
    private Method shutDownMethod;
    private Method startUpMethod;
    private Method stopPlayMethod;
    private Method setTimeoutMethod;

    /**
     * stopSelf runs even when shutDown is missing or throws, so the service still ends up in
     * onDestroy.
     */
    private void shutdownPlugin() {
        Object pluginInstance = getPluginInstance();
        try {
            shutDownMethod = shutDownMethod != null && shutDownMethod.getDeclaringClass().isInstance(pluginInstance) ? shutDownMethod : pluginInstance.getClass().getMethod("shutDown", new Class[0]);
            shutDownMethod.invoke(pluginInstance);
        } catch (Throwable e) {
        }
        stopSelf();
    }

    private void setPluginTimeout(long timeout) {
        Object pluginInstance = getPluginInstance();
        try {
            // The parameter is matched as primitive long through Long.TYPE, and invoke unboxes the
            // Long argument.
            setTimeoutMethod = setTimeoutMethod != null && setTimeoutMethod.getDeclaringClass().isInstance(pluginInstance) ? setTimeoutMethod : pluginInstance.getClass().getMethod("setTimeout", new Class[]{Long.TYPE});
            setTimeoutMethod.invoke(pluginInstance, new Object[]{Long.valueOf(timeout)});
        } catch (Throwable th) {
        }
    }

    private void startPlugin() {
        Object pluginInstance = getPluginInstance();
        try {
            startUpMethod = startUpMethod != null && startUpMethod.getDeclaringClass().isInstance(pluginInstance) ? startUpMethod : pluginInstance.getClass().getMethod("startUp", new Class[]{Context.class});
            startUpMethod.invoke(pluginInstance, new Object[]{getApplicationContext()});
        } catch (Throwable th) {
        }
    }

    private void stopPlayback(String link) {
        Object pluginInstance = getPluginInstance();
        try {
            log(TAG, "stopPlay: link=" + link);
            // The method is looked up even for an empty link but invoked only for a non-empty one,
            // so an empty link has no effect.
            stopPlayMethod = stopPlayMethod != null && stopPlayMethod.getDeclaringClass().isInstance(pluginInstance) ? stopPlayMethod : pluginInstance.getClass().getMethod("stopPlay", new Class[]{String.class});
            if (!TextUtils.isEmpty(link)) {
                stopPlayMethod.invoke(pluginInstance, new Object[]{link});
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public PackageManager getPackageManager() {
        return super.getPackageManager();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        log(TAG, "onCreate");
        super.onCreate();
        this.baseContext = getBaseContext();
        this.binder = new SpiderBinder();
        if (!this.running.get()) {
            log(TAG, "Inited p2p service");
            initPlugin();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log(TAG, "onDestroy");
        this.running.set(false);

        if (resultReceiver != null) {
            try {
                unregisterReceiver(resultReceiver);
            } catch (Exception e) {
            }
        }
        // Ends the whole process after teardown, so the static class loader and any loaded plugin
        // code begin fresh on the next start.
        System.exit(0);
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        log(TAG, "onStartCommand");
        return super.onStartCommand(intent, i, i2);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        log(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Maps each remote call onto the service's private helpers. init is empty because loading
     * starts from onCreate.
     */
    private class SpiderBinder extends IP2PSpider.Stub {

        @Override
        public void init() throws RemoteException {

        }

        @Override
        public void setTimeout(long timeout) throws RemoteException {
            setPluginTimeout(timeout);
        }

        @Override
        public String crawl(String link) throws RemoteException {
            return crawlLink(link);
        }

        @Override
        public void stopPlay(String link) throws RemoteException {
            stopPlayback(link);
        }

        @Override
        public void shutDown() throws RemoteException {
            shutdownPlugin();
        }
    }

    /**
     * Builds a DexClassLoader over the jar. It uses the private dex directory for optimized output
     * and the libs directory for native libraries. Its parent is the system class loader, so
     * plugin classes do not resolve against the app's own classes. Returns null when the jar file
     * is absent.
     */
    private static class PluginLoader {
        public static ClassLoader createClassLoader(Context context, File file) {
            ClassLoader classLoader = null;
            if (file.exists()) {
                classLoader = new DexClassLoader(file.getAbsolutePath(), getDexPath(context), getLibsPath(context), ClassLoader.getSystemClassLoader());
            }
            return classLoader;
        }

        private static String getLibsPath(Context context) {
            File libsDir = context.getDir("libs", 0);
            return libsDir.getAbsolutePath();
        }

        private static String getDexPath(Context context) {
            File dir = context.getDir("dex", 0);
            return dir.getAbsolutePath();
        }
    }
}
