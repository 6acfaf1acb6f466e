package com.hv.overseas.hltv.util;

import android.content.Context;

/** Whether the WeChat or Alipay app is on the device, so VipActivity can offer in-app pay. */
public class PayAppChecker {

    public static boolean isWeChatInstalled(Context context) {
        return AppUtils2.isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isAlipayInstalled(Context context) {
        return AppUtils2.isAppInstalled(context, "com.eg.android.AlipayGphone");
    }
}
