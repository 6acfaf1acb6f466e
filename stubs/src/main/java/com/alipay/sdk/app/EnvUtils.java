// Stand-in for the Alipay SDK (not served here): which Alipay environment is in use. Nothing
// selects the sandbox, so it is always the live one.
package com.alipay.sdk.app;

public class EnvUtils {

    public static boolean isSandBox() {
        return false;
    }
}
