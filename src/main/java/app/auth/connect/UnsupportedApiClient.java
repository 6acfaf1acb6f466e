/*
 * A client that fails on use: both overridden methods throw UnsupportedOperationException carrying
 * the message given at construction.
 */
package app.auth.connect;

import android.os.Looper;

import com.google.android.gms.common.api.OooOOO_2;

/** A GoogleApiClient whose every call fails with the message it was made with. */
public class UnsupportedApiClient extends com.google.android.gms.common.api.OooO0o_2 {
    private final String message;

    public UnsupportedApiClient(String message) {
        this.message = message;
    }

    @Override
    public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, T extends com.google.android.gms.common.api.internal.OooO0O0_2<? extends OooOOO_2, A>> T OooO00o(T call) {
        // Throws before the call is touched, so the call is never run or queued.
        throw new UnsupportedOperationException(message);
    }

    @Override
    public Looper OooO0OO() {
        throw new UnsupportedOperationException(message);
    }
}
