// Stand-in for the Umeng common SDK (not served here): there is no Umeng service to register
// with, so init has nothing to set up; MobclickAgent keeps events in memory from the start.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
