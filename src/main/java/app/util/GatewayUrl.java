/*
 * Chooses the mobile gateway address. The two EnvUtils checks are tried in order, and either one
 * selects a fixed development endpoint; otherwise the address held in GatewayConfig.gatewayUrl is
 * returned.
 */
package app.util;

import config.GatewayConfig;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.EnvUtils;

public class GatewayUrl {


    public static String getGatewayUrl(Context context) {
        if (EnvUtils.OooO0O0()) {
            return "https://mobilegw.alipaydev.com/mgw.htm";
        }

        if (EnvUtils.OooO00o()) {
            return "https://mobilegw.dl.alipaydev.com/mgw.htm";
        }

        // Each remaining branch returns GatewayConfig.gatewayUrl, whether or not the context is
        // null or the value is empty.
        if (context == null) {
            return GatewayConfig.gatewayUrl;
        }

        String dd = GatewayConfig.gatewayUrl;
        if (TextUtils.isEmpty(dd)) {
            return GatewayConfig.gatewayUrl;
        }
        return dd;
    }
}
