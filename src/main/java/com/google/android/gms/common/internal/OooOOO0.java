package com.google.android.gms.common.internal;

/** The log tag of a Play-services logger (GmsLogger). */
public final class OooOOO0 {
    private final String tag;

    public OooOOO0(String tag) {
        this.tag = Preconditions.checkNotNull(tag, "log tag cannot be null");
    }

    public String getTag() {
        return tag;
    }
}
