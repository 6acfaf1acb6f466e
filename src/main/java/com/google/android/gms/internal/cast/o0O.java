package com.google.android.gms.internal.cast;

final class o0O implements v6 {
    o0O() {
    }
}
