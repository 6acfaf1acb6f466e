/*
 * Iterator over exactly one element: hasNext is true until next returns the stored value, and any
 * later call to next throws NoSuchElementException.
 */
package com.google.android.gms.internal.cast;

import java.util.NoSuchElementException;

final class o0O000O extends o0O00o00 {
    boolean OooOO0O;
    final Object OooOO0o;

    o0O000O(Object obj) {
        super();
        this.OooOO0o = obj;
    }

    @Override
    public final boolean hasNext() {
        return !this.OooOO0O;
    }

    @Override
    public final Object next() {
        if (!this.OooOO0O) {
            this.OooOO0O = true;
            return this.OooOO0o;
        }
        throw new NoSuchElementException();
    }
}
