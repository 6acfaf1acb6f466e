/*
 * Stores one non-null element and answers every set query from it. Membership and the hash code
 * are delegated to that element, and the size is fixed at one. Iteration, copying into an array
 * and conversion to a list are all built from the same single value, so nothing else is ever held.
 */
package com.google.android.gms.internal.cast;

import java.util.Iterator;

import javax.annotation.CheckForNull;

/** Set holding exactly one element. */
final class o0oO0Ooo extends zzfl {
    final transient Object OooOO0O;

    o0oO0Ooo(Object element) {
        // Dereferencing the argument throws NullPointerException on null, so the later equals and
        // hashCode calls on the field cannot fail that way.
        element.getClass();
        this.OooOO0O = element;
    }

    @Override
    public final boolean contains(@CheckForNull Object object) {
        return this.OooOO0O.equals(object);
    }

    @Override
    public final int hashCode() {
        return this.OooOO0O.hashCode();
    }

    @Override
    public final Iterator iterator() {
        // Both iterator and zze_2 return a new o0O000O over the element, so each call gets its own
        // iterator object.
        return new o0O000O(this.OooOO0O);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String obj = this.OooOO0O.toString();
        return "[" + obj + "]";
    }

    @Override
    final int zza(Object[] array, int i) {
        // Writes the element at offset i and returns the next free index. For example, i = 3 fills
        // slot 3 and returns 4.
        array[i] = this.OooOO0O;
        return i + 1;
    }

    @Override
    final boolean zzf() {
        throw null;
    }

    @Override
    public final zzfh zzd() {
        Object element = this.OooOO0O;
        int listMarker = zzfh.zzd;
        Object[] elements = {element};
        o0OoOoOo.OooO0O0(elements, 1);
        // The list is built from a fresh one-element array holding the stored element, with length
        // 1.
        return zzfh.zzi(elements, 1);
    }

    @Override
    public final o0O00o00 zze_2() {
        return new o0O000O(this.OooOO0O);
    }
}
