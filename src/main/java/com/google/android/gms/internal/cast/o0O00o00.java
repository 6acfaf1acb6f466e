package com.google.android.gms.internal.cast;

import java.util.Iterator;

/** An iterator that can't remove. */
abstract class o0O00o00 implements Iterator<Object> {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
