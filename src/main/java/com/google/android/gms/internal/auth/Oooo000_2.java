/*
 * Publishes a constant fixed at 0 and returns the libcore.io.Memory class from OooO00o().
 */
package com.google.android.gms.internal.auth;

import libcore.io.Memory;

final class Oooo000_2 {
    public static final int OooO00o;

    static {
        OooO00o = 0;
        Class<Memory> memoryClass = Memory.class;
    }

    static Class OooO00o() {
        return Memory.class;
    }
}
