/*
 * Registers a connectivity broadcast receiver on the application once and then ties it to
 * foreground state. After a registration that returns an intent, a foreground listener unregisters
 * the receiver on background and registers a new one on foreground. A null receiver field is what
 * tells those callbacks that nothing is registered.
 */
package app.context;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.tg.virtualbox.utils.NetworkMonitorReceiver;

public class NetworkMonitorManager {
    private static final String TAG = "o000oOoO";
    public volatile static boolean initialized;

    /**
     * initialized is set even when registration threw, so a failed attempt is never retried
     * through init.
     */
    public static void init(Context context) {
        if (!initialized) {
            synchronized (NetworkMonitorManager.class) {
                if (!initialized) {
                    try {
                        Logger.logDebug(TAG, "NetworkManager init");
                        registerReceiver2();
                    } catch (Exception e) {
                        Logger.logDebug(TAG, Log.getStackTraceString(e));
                    }
                    initialized = true;
                }
            }
        }
    }

    public volatile static boolean registered = false;
    public static NetworkMonitorReceiver receiver = null;
    /**
     * Kept in a static field because ForegroundListeners holds listeners weakly; this reference
     * keeps it from being collected.
     */
    public static ForegroundListeners.ForegroundListener backgroundListener = new ForegroundListeners.ForegroundListener() {
        @Override
        public void switchFront() {
            Logger.logDebug(TAG, "onSwitchFront");
            if (receiver == null) {
                registerReceiver2();
            }
        }

        @Override
        public void switchBackground() {
            Logger.logDebug(TAG, "onSwitchBackground");
            if (receiver != null) {
                AppContext.getApplication().unregisterReceiver(receiver);
                receiver = null;
            }
        }
    };

    /**
     * 注册监听网络变化的广播
     */
    public static void registerReceiver2() {
        receiver = new NetworkMonitorReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // registerReceiver returns the current sticky connectivity intent, if any; a null result
        // sets registered to false and skips adding the foreground listener, while receiver stays
        // assigned.
        Intent intent = AppContext.getApplication().registerReceiver(receiver, intentFilter);
        if (intent != null) {
            registered = true;
            ForegroundListeners.addListener(backgroundListener);
        } else {
            registered = false;
        }
    }

}
