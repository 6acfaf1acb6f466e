package com.tg.virtualbox.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.context.NetworkHelper;

/**
 * Registered by NetworkMonitorManager for CONNECTIVITY_ACTION; each broadcast rebuilds the cached
 * network snapshot, which notifies NetworkChangeDispatcher of any change.
 */
public class NetworkMonitorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkHelper.setContext(context);
        NetworkHelper.refreshNetwork();
    }
}
