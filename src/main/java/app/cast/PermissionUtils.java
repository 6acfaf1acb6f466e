/*
 * Reports whether the app holds ACCESS_NETWORK_STATE, since checkSelfPermission returns 0
 * (PERMISSION_GRANTED) when it is granted.
 */
package app.cast;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {
    public static boolean hasNetworkStatePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0;
    }
}
