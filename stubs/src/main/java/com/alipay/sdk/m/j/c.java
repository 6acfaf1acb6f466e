// Stand-in for the Alipay SDK's payment result codes (not served here; payments are not rebuilt).
// Only the code that this build answers with is listed: the user cancelled, as the PayTask
// stand-in reports it.
package com.alipay.sdk.m.j;

public enum c {
    CANCELED(6001, "cancelled");

    private final int code;
    private final String memo;

    c(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    /** The status with this code, or null when the code is not listed. */
    public static c b(int code) {
        for (c status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }

    public int b() {
        return code;
    }

    public String a() {
        return memo;
    }
}
