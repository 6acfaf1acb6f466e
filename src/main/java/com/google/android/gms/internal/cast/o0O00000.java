/*
 * Window onto a parent zzfh: OooOO0O is the start offset and OooOO0o the length, so index i maps
 * to parent index i plus the offset.
 */
package com.google.android.gms.internal.cast;

import javax.annotation.CheckForNull;

final class o0O00000 extends zzfh {
    final zzfh OooOOO0;
    final transient int OooOO0o;
    final transient int OooOO0O;

    o0O00000(zzfh parent, int i, int i2) {
        super();
        this.OooOOO0 = parent;
        this.OooOO0O = i;
        this.OooOO0o = i2;
    }

    @Override
    public final Object get(int i) {
        o00OOO0_2.OooO00o(i, this.OooOO0o, "index");
        return this.OooOOO0.get(i + this.OooOO0O);
    }

    @Override
    public final int size() {
        return this.OooOO0o;
    }

    @Override
    final int zzb() {
        // These positions add the parent's own zzc, so they stay relative to the array that zzg
        // shares with the parent.
        return this.OooOOO0.zzc() + this.OooOO0O + this.OooOO0o;
    }

    @Override
    final int zzc() {
        return this.OooOOO0.zzc() + this.OooOO0O;
    }

    @Override
    final boolean zzf() {
        return true;
    }

    @Override
    @CheckForNull
    final Object[] zzg() {
        return this.OooOOO0.zzg();
    }

    @Override
    public final zzfh subList(int i, int i2) {
        o00OOO0_2.OooO0Oo(i, i2, this.OooOO0o);
        zzfh parent = this.OooOOO0;
        int i3 = this.OooOO0O;
        // With offset 3, subList(1, 3) asks the parent for 4 to 6, so windows never nest on
        // windows.
        return parent.subList(i + i3, i2 + i3);
    }
}
