package com.google.android.gms.common.api.internal;

/** A call that the api manager runs on a client connection, tagged with its kind. */
public abstract class o0000Ooo_2 {
    public final int type;

    public o0000Ooo_2(int type) {
        this.type = type;
    }
}
