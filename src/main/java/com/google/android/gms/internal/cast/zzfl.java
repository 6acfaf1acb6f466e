package com.google.android.gms.internal.cast;

import java.util.AbstractSet;

/** An immutable set. */
abstract class zzfl extends AbstractSet<Object> {
    zzfl() {
    }

    /** Copies the elements into the array at the offset; answers the count copied. */
    abstract int zza(Object[] dst, int offset);

    /** Whether this is a view of part of another collection. */
    abstract boolean zzf();

    /** The elements as a list. */
    public abstract zzfh zzd();

    /** An iterator that can't remove. */
    public abstract o0O00o00 zze_2();
}
