/*
 * Factory whose one override builds an oo00o_2 client from the context, looper, client settings,
 * connection callbacks and failure listener it is given.
 */
package app.cast2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.common.internal.OooO_2;
import com.google.android.gms.internal.cast.oo00o_2;

final class CastClientFactory extends OooO00o_2.OooO00o_3 {
    CastClientFactory() {
    }

    @Override
    public final OooO00o_2.OooOO0_2 OooO00o(Context context, Looper looper, OooO_2 clientSettings, Object obj, OooO0o_2.OooO00o_2 connectionCallbacks, OooO0o_2.OooO0O0_2 failedListener) {
        // obj must be null or an OooO00o_2.OooO0o_2.OooO0OO_2, otherwise this cast throws
        // ClassCastException.
        OooO00o_2.OooO0o_2.OooO0OO_2 options = (OooO00o_2.OooO0o_2.OooO0OO_2) obj;
        return new oo00o_2(context, looper, clientSettings, connectionCallbacks, failedListener);
    }
}
