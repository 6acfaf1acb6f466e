/*
 * Builds a CastClientImpl for the OooO00o_3 factory method: the options object is cast, checked
 * and unpacked into four of its fields, placed between the settings and the two callback
 * arguments.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import app.cast.CastClientImpl;

import com.google.android.gms.common.internal.Preconditions;

final class o0000OO0_2 extends com.google.android.gms.common.api.OooO00o_2.OooO00o_3 {
    @Override
    public final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooO00o(Context context, Looper looper,
            com.google.android.gms.common.internal.OooO_2 settings, Object options,
            com.google.android.gms.common.api.OooO0o_2.OooO00o_2 callbacks,
            com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 listener) {
        // The cast runs first, so options of another type throw ClassCastException, while null
        // passes the cast and fails checkNotNull with its message.
        OooO00o_2.OooO0OO_2 castOptions = (OooO00o_2.OooO0OO_2) options;
        Preconditions.checkNotNull(castOptions, "Setting the API options is required.");
        return new CastClientImpl(context, looper, settings,
                castOptions.OooOO0O,
                castOptions.OooOOO,
                castOptions.OooOO0o,
                castOptions.OooOOO0,
                callbacks,
                listener);
    }
}
