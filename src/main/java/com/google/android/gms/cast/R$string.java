/*
 * Constant int identifiers named for cast strings; four are compile-time constants inlined into
 * callers, but cast_notification_default_channel_name, set in a static block, is read at run time.
 */
package com.google.android.gms.cast;

public final class R$string {
    public static final int cast_dynamic_group_name_format = 2131755072;
    public static final int cast_notification_connected_message = 2131755089;
    public static final int cast_notification_connecting_message = 2131755090;
    public static final int cast_notification_default_channel_name;
    public static final int cast_notification_disconnect = 2131755092;

    static {
        cast_notification_default_channel_name = 2131755091;
    }

    private R$string() {}
}
