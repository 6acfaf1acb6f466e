package com.google.android.gms.auth.api.signin;

import android.content.Context;

import androidx.annotation.NonNull;

/** The entry to Google sign-in (GoogleSignIn). */
public final class OooO00o_2 {
    private OooO00o_2() {
    }

    /** A sign-in client with the options. */
    @NonNull
    public static OooO0O0_2 OooO00o(@NonNull Context context, @NonNull GoogleSignInOptions options) {
        return new OooO0O0_2(context, options);
    }
}
