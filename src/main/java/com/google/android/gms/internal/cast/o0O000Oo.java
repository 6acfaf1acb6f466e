/*
 * List backed by the first OooOO0o slots of an array, with a shared empty instance in OooOOO0.
 */
package com.google.android.gms.internal.cast;

final class o0O000Oo extends zzfh {
    static final zzfh OooOOO0 = new o0O000Oo(new Object[0], 0);
    final transient Object[] OooOO0O;
    private final transient int OooOO0o;

    o0O000Oo(Object[] objArr, int i) {
        this.OooOO0O = objArr;
        this.OooOO0o = i;
    }

    @Override
    public final Object get(int i) {
        o00OOO0_2.OooO00o(i, this.OooOO0o, "index");
        Object obj = this.OooOO0O[i];
        // Throws NullPointerException if the slot holds null.
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return this.OooOO0o;
    }

    @Override
    final int zza(Object[] objArr, int i) {
        // Copies every element into the destination starting at i and returns the next free index:
        // size 3 at i 2 fills slots 2 to 4 and returns 5.
        System.arraycopy(this.OooOO0O, 0, objArr, i, this.OooOO0o);
        return i + this.OooOO0o;
    }

    @Override
    final int zzb() {
        return this.OooOO0o;
    }

    @Override
    final int zzc() {
        return 0;
    }

    @Override
    final boolean zzf() {
        return false;
    }

    @Override
    final Object[] zzg() {
        return this.OooOO0O;
    }
}
