// Stand-in for the Alipay SDK's network type (not served here): no network, Wi-Fi, or a mobile
// network with its TelephonyManager subtype.
package com.alipay.sdk.m.u;

public final class g {
    public static final g NONE = new g(-1);
    public static final g WIFI = new g(-2);

    public final int subtype;

    private g(int subtype) {
        this.subtype = subtype;
    }

    /** A mobile network of this TelephonyManager.NETWORK_TYPE_ subtype. */
    public static g a(int subtype) {
        return new g(subtype);
    }
}
