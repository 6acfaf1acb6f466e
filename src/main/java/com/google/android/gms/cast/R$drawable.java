/*
 * Compile-time int constants named for cast notification icons, inlined into calling code; the
 * private constructor stops instances.
 */
package com.google.android.gms.cast;

public final class R$drawable {
    public static final int cast_ic_notification_0 = 2131230906;
    public static final int cast_ic_notification_1 = 2131230907;
    public static final int cast_ic_notification_2 = 2131230908;
    public static final int cast_ic_notification_connecting = 2131230909;
    public static final int cast_ic_notification_on = 2131230914;

    private R$drawable() {}
}
