/*
 * Binder proxy built on OooO00o_2 and bound to the auth-service internal interface descriptor.
 */
package com.google.android.gms.internal.auth;

import android.os.IBinder;

import com.google.android.gms.internal.cast.OooO00o_2;

public final class OooOOO0 extends OooO00o_2 {
    OooOOO0(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.internal.IAuthService");
    }
}
