/*
 * Asks the version source once, with a false flag, and returns a result holding that version plus
 * a choice of 0 or 1.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

final class OooOOO0 implements DynamiteModule.OooO00o_2 {
    OooOOO0() {
    }

    @Override
    public final DynamiteModule.OooO00o_2.OooO0O0_2 OooO00o(Context context, String str, DynamiteModule.OooO00o_2.OooO00o_3 versions) throws DynamiteModule.LoadingException {
        DynamiteModule.OooO00o_2.OooO0O0_2 result = new DynamiteModule.OooO00o_2.OooO0O0_2();
        int version = versions.OooO00o(context, str, false);
        result.OooO0O0 = version;
        // A version of 0 gives choice 0; any other version, such as 4, gives choice 1.
        if (version == 0) {
            result.OooO0OO = 0;
            return result;
        }
        result.OooO0OO = 1;
        return result;
    }
}
