// Stand-in for the Alipay SDK (not served here): which Alipay environment is in use. Nothing
// selects the sandbox, so it is always the live one.
package com.alipay.sdk.app;

public class EnvUtils {

    public static boolean isSandBox() {
        return false;
    }

    /** The sandbox gateway is chosen (the app calls this name). */
    public static boolean OooO0O0() {
        return isSandBox();
    }

    /** The second development gateway: nothing selects it. */
    public static boolean OooO00o() {
        return false;
    }
}
