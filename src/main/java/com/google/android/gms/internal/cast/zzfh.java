package com.google.android.gms.internal.cast;

import java.util.AbstractList;

import javax.annotation.CheckForNull;

/** An immutable list. */
abstract class zzfh extends AbstractList<Object> {
    /** Marks that a list may share the array it is made from. */
    static final int zzd = 0;

    zzfh() {
    }

    /** A list over the first length elements of the array, which it keeps. */
    static zzfh zzi(Object[] elements, int length) {
        return length == 0 ? o0O000Oo.OooOOO0 : new o0O000Oo(elements, length);
    }

    /** Copies the elements into the array at the offset; answers the offset after them. */
    int zza(Object[] dst, int offset) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[offset + i] = get(i);
        }
        return offset + size;
    }

    /** The end of the elements in the backing array. */
    int zzb() {
        throw new UnsupportedOperationException();
    }

    /** The start of the elements in the backing array. */
    int zzc() {
        throw new UnsupportedOperationException();
    }

    /** Whether this is a view of part of another list. */
    abstract boolean zzf();

    /** The backing array, where there is one. */
    @CheckForNull
    Object[] zzg() {
        return null;
    }

    @Override
    public zzfh subList(int from, int to) {
        o00OOO0_2.OooO0Oo(from, to, size());
        int length = to - from;
        return length == size() ? this : new o0O00000(this, from, length);
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }
}
