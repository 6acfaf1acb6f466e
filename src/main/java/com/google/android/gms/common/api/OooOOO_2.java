package com.google.android.gms.common.api;

/** The outcome of an API call (Result): it carries a Status. */
public interface OooOOO_2 {
    Status OooOO0o();
}
