/*
 * Builds the sign-in client for SignIn.API from the given context, looper, settings and connection
 * callbacks.
 */
package app.signin2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.common.internal.OooO_2;

final class SignInClientFactory extends OooO00o_2.OooO00o_3 {
    @Override
    public final OooO00o_2.OooOO0_2 OooO00o(Context context, Looper looper, OooO_2 settings, Object o, OooO0o_2.OooO00o_2 connectionCallbacks, OooO0o_2.OooO0O0_2 connectionFailedListener) {
        // A non-null options object of another type fails here with ClassCastException, while null
        // passes the cast.
        SignInOptions signInOptions = (SignInOptions) o;
        return new com.google.android.gms.signin.internal.OooO00o_2(context, looper,true,settings, com.google.android.gms.signin.internal.OooO00o_2.Ooooooo(settings), connectionCallbacks, connectionFailedListener);
    }
}
