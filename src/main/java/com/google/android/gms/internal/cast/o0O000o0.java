/*
 * List view of an o0O00's entries, where entry i comes from slots 2i and 2i+1 of its flat array;
 * for example, entry 2 comes from slots 4 and 5.
 */
package com.google.android.gms.internal.cast;

import java.util.AbstractMap;

final class o0O000o0 extends zzfh {
    final o0O00 OooOO0O;

    o0O000o0(o0O00 owner) {
        super();
        this.OooOO0O = owner;
    }

    @Override
    public final Object get(int i) {
        o00OOO0_2.OooO00o(i, o0O00.OooO0OO(this.OooOO0O), "index");
        o0O00 owner = this.OooOO0O;
        Object obj = o0O00.OooO0Oo(owner)[i + i];
        obj.getClass();
        Object value = o0O00.OooO0Oo(owner)[i + i + 1];
        // Both key and value must be non-null, since each getClass call throws otherwise.
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry<>(obj, value);
    }

    @Override
    public final int size() {
        return o0O00.OooO0OO(this.OooOO0O);
    }

    @Override
    public final boolean zzf() {
        return true;
    }
}
