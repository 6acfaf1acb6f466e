// Stand-in for the Umeng crash SDK (not served here): crashes are reported nowhere, so init
// installs nothing and the platform's own crash handling stays as it is.
package com.umeng.umcrash;

import android.content.Context;

public class UMCrash {

    public static void init(Context context, String appkey, String channel) {
    }
}
