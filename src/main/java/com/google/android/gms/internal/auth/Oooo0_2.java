/*
 * Forward byte iterator over a zzee: a cursor starts at 0, and zza returns zzb at the cursor, then
 * advances it.
 */
package com.google.android.gms.internal.auth;

import java.util.NoSuchElementException;

final class Oooo0_2 extends o0OoOo0_2 {
    private int OooOO0O;
    private final int OooOO0o;
    final zzee OooOOO0;

    Oooo0_2(zzee source) {
        super();
        this.OooOO0O = 0;
        this.OooOOO0 = source;
        // The length is read once here, so the bound stays fixed for the iterator's whole life.
        this.OooOO0o = source.zzd();
    }

    @Override
    public final boolean hasNext() {
        return this.OooOO0O < this.OooOO0o;
    }

    @Override
    public final byte zza() {
        int i = this.OooOO0O;
        if (i < this.OooOO0o) {
            this.OooOO0O = i + 1;
            return this.OooOOO0.zzb(i);
        }
        throw new NoSuchElementException();
    }
}
