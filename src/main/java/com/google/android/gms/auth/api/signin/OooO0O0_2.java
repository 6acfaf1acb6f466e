package com.google.android.gms.auth.api.signin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.ApiTaskUtils;

import app.auth.Auth;
import app.auth.connect.ConnectionlessApiCall;
import app.signin.GoogleSignInCommon;
import app.tasks.Task;

/**
 * Signs the app out of Google or revokes its access (GoogleSignInClient). Where Play services are
 * not available, both are done directly on this device.
 */
public class OooO0O0_2 extends com.google.android.gms.common.api.OooO0OO_2<GoogleSignInOptions> {
    OooO0O0_2(@NonNull Context context, @NonNull GoogleSignInOptions options) {
        super(context, Auth.GOOGLE_SIGN_IN_API, options, com.google.android.gms.common.api.OooO0OO_2.OooO00o_2.OooO0OO);
    }

    private boolean direct() {
        return com.google.android.gms.common.OooO00o_2.OooOO0o().OooO0o(getApplicationContext()) != 0;
    }

    /** Signs out. */
    @NonNull
    public Task<Void> OooOoo0() {
        return ApiTaskUtils.toVoidTask(GoogleSignInCommon.signOut(new ConnectionlessApiCall<>(this), getApplicationContext(), direct()));
    }

    /** Revokes the access of the app. */
    @NonNull
    public Task<Void> OooOoo() {
        return ApiTaskUtils.toVoidTask(GoogleSignInCommon.revokeAccess(new ConnectionlessApiCall<>(this), getApplicationContext(), direct()));
    }
}
