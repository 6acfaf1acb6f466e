/*
 * Looks up the installed app's channel by taking its APK path from the application info, reading
 * the channel info stored in that file, and returning its channel or a fallback. Each step returns
 * null on failure, and the caller's default is used only when no channel info could be read at
 * all.
 */
package app.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public final class ApkChannelLoader {

    @Nullable
    private static String getApkPath(@NonNull Context context){
        // Any throwable, not just a missing info object, yields null here.
        try {
            final ApplicationInfo appInfo = context.getApplicationInfo();
            if(appInfo == null) return null;
            return appInfo.sourceDir;
        } catch ( Throwable e) {
            return null;
        }
    }
    @Nullable
    public static String getChannel(@NonNull Context context) {
        return getChannelOr(context, null);
    }

    @Nullable
    public static String getChannelOr(@NonNull Context context, @NonNull String defaultValue) {
        ChannelInfo signature = loadChannelInfo(context);
        if (signature == null) return defaultValue;
        return signature.getChannel();
    }

    @Nullable
    public static ChannelInfo loadChannelInfo(@NonNull Context context){
        final String apkPath = getApkPath(context);
        if(TextUtils.isEmpty(apkPath)) return null;
        return  ChannelReader.readChannelInfo(new File(apkPath));
    }
}
