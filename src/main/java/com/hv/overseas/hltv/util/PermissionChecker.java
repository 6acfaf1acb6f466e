/*
 * Checks runtime permissions through ContextCompat and reports true only when every listed
 * permission is granted.
 */
package com.hv.overseas.hltv.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionChecker {

    /**
     * 判断能否获取指定权限
     * @param context 上下文
     * @param permissions 权限
     * @return 全部已授权或未指定权限时为true
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (permissions == null || permissions.length == 0) return true;
        boolean hasPermission = true;
        for (String perm : permissions) {
            // The loop does not stop early: it checks each permission, and a single denial makes
            // the result false.
            hasPermission &= ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
        }
        return hasPermission;
    }

}
