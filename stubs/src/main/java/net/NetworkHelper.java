// Stand-in for the Alipay SDK's network helper (not served here): the active network, as
// Android's ConnectivityManager reports it. The first argument is not used by any caller.
package net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {

    public static NetworkInfo getNetworkInfo(Object unused, Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
