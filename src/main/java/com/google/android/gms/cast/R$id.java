/*
 * One int identifier, assigned in a static block, so it is not a compile-time constant.
 */
package com.google.android.gms.cast;

public final class R$id {
    public static final int cast_notification_id;

    static {
        cast_notification_id = 2131296455;
    }

    private R$id() {}
}
