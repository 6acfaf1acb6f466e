package com.google.android.gms.internal.cast;

/** Told while the user drags a Cast seek bar: whether seeking, and the position dragged to. */
public interface o000O0Oo_2 {
    void OooO0oO(boolean seeking);

    void OooO0oo(long position);
}
