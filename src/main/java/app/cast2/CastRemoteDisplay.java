/*
 * Holds deprecated remote-display entry points as static state. The static initializer builds the
 * API descriptor once from the client factory and the key in CastConstants, then wraps it in the
 * remoteDisplay object. getClient does not use that state; it returns a new
 * CastRemoteDisplayClient on every call.
 */
package app.cast2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.internal.cast.o00O00o0_2;

import app.cast.CastConstants;

@Deprecated
public final class CastRemoteDisplay {
    private static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3 clientBuilder = new RemoteDisplayClientFactory();

    @Deprecated
    @NonNull
    public static final com.google.android.gms.common.api.OooO00o_2<CastRemoteDisplayOptions> API;

    @Deprecated
    @NonNull
    public static final RemoteDisplayClient remoteDisplay;

    static {
        com.google.android.gms.common.api.OooO00o_2.OooOO0O_2 clientKey = CastConstants.remoteDisplayKey;
        API = new com.google.android.gms.common.api.OooO00o_2<>("CastRemoteDisplay.API", clientBuilder, clientKey);
        // API must already be assigned here, because remoteDisplay is built from it.
        remoteDisplay = new o00O00o0_2(API);
    }

    @Deprecated
    public static final class CastRemoteDisplayOptions implements com.google.android.gms.common.api.OooO00o_2.OooO0o_2 {
        /**
         * Package-private and never set within this file, so they keep the defaults null and 0
         * unless other code in the package assigns them.
         */
        CastDevice castDevice;
        int flags;

    }

    @NonNull
    public static CastRemoteDisplayClient getClient(@NonNull Context context) {
        return new CastRemoteDisplayClient(context);
    }

    @Deprecated
    public interface CastRemoteDisplayApi {
    }
}
