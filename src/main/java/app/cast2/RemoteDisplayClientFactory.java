/*
 * Factory whose override turns CastRemoteDisplayOptions into an o00O0_2 client. It passes the
 * options' castDevice and a Bundle carrying their flags along with the context, looper, settings
 * and listeners.
 */
package app.cast2;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.common.internal.OooO_2;
import com.google.android.gms.internal.cast.o00O0_2;

final class RemoteDisplayClientFactory extends OooO00o_2.OooO00o_3 {
    RemoteDisplayClientFactory() {
    }

    @Override
    public final OooO00o_2.OooOO0_2 OooO00o(Context context, Looper looper, OooO_2 clientSettings, Object obj, OooO0o_2.OooO00o_2 connectionCallbacks, OooO0o_2.OooO0O0_2 failedListener) {
        // obj must be a non-null CastRemoteDisplayOptions: another type fails the cast, and null
        // fails when flags is read.
        CastRemoteDisplay.CastRemoteDisplayOptions castRemoteDisplayOptions = (CastRemoteDisplay.CastRemoteDisplayOptions) obj;
        Bundle bundle = new Bundle();
        bundle.putInt("configuration", castRemoteDisplayOptions.flags);
        return new o00O0_2(context, looper, clientSettings, castRemoteDisplayOptions.castDevice, bundle, null, connectionCallbacks, failedListener);
    }
}
