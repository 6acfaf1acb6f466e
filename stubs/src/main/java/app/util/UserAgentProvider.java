// Stand-in for the Alipay SDK's user-agent helper (not served here): the suffix names this app and
// its version, e.g. " com.example/1.0".
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class UserAgentProvider {

    public static String getUserAgentSuffix(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return " " + context.getPackageName() + "/" + version;
    }
}
