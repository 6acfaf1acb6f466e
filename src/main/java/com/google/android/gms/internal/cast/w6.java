package com.google.android.gms.internal.cast;

/** Checks that a wire number belongs to an analytics enum (protobuf-lite enum verifier). */
public interface w6 {
}
