/*
 * Receives the outcome of a sign-in attempt on a worker thread: on success the resolve-account
 * response and requested scopes, on failure the failing ConnectionResult.
 */
package app.auth.connect;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

@WorkerThread
public interface SignInResultHandler {
    void onSuccess(@Nullable com.google.android.gms.common.internal.OooOOO_2 resolveAccountResponse, @Nullable Set<Scope> requestedScopes);
    void onFailure(ConnectionResult connectionResult);
}
