/*
 * Adapts a googleApi object to the UnsupportedApiClient base. The two overridden methods forward
 * to googleApi, and the base constructor receives a message stating that connectionless clients
 * must not call the other methods.
 */
package app.auth.connect;

import android.os.Looper;

import androidx.annotation.NonNull;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ConnectionlessApiCall<O extends com.google.android.gms.common.api.OooO00o_2.OooO0o_2> extends UnsupportedApiClient {
    @NotOnlyInitialized
    private final com.google.android.gms.common.api.OooO0OO_2<O> googleApi;
    public ConnectionlessApiCall(com.google.android.gms.common.api.OooO0OO_2<O> googleApi) {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.googleApi = googleApi;
    }
    @Override
    public final <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, T extends com.google.android.gms.common.api.internal.OooO0O0_2<? extends com.google.android.gms.common.api.OooOOO_2, A>> T OooO00o(@NonNull T call) {
        // Hands the call straight to googleApi.OooOOo0 and returns its result, without checking
        // any connection state here.
        return googleApi.OooOOo0(call);
    }
    @Override
    public final Looper OooO0OO() {
        // The looper comes from googleApi.OooOo0().
        return googleApi.OooOo0();
    }
}
