package com.google.android.gms.internal.auth;

import java.util.Iterator;

/** Iterates over bytes, each read by zza. */
abstract class o0OoOo0_2 implements Iterator<Byte> {
    public abstract byte zza();

    @Override
    public final Byte next() {
        return zza();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
