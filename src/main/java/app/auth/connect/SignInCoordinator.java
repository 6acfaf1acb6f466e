/*
 * Drives a sign-in attempt. connect() replaces any existing sign-in client with a new one built
 * from clientSettings on the handler's looper, with this object as both connection callback and
 * failure listener. If no scopes were requested, it posts a failure instead of starting sign-in.
 * Responses arriving on a binder thread are posted to the handler, where handleSignInResponse
 * routes them to the current SignInResultHandler and then disconnects the client. Suspension
 * disconnects the client, connection calls OooO0oO(this), and connection failure goes to the
 * result handler.
 */
package app.auth.connect;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.BinderThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

public final class SignInCoordinator extends app.signin3.SignInCallbacksAdapter implements com.google.android.gms.common.api.OooO0o_2.OooO00o_2, com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 {
    /**
     * The constructor always uses this default, so clientBuilder is never anything else.
     */
    private static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3<? extends app.signin2.SignInClient, app.signin2.SignInOptions> DEFAULT_CLIENT_BUILDER = app.signin2.SignIn.CLIENT_BUILDER;
    private final Context context;
    private final Handler handler;
    private final com.google.android.gms.common.internal.OooO_2 clientSettings;
    private final Set<Scope> requestedScopes;
    private final com.google.android.gms.common.api.OooO00o_2.OooO00o_3<? extends app.signin2.SignInClient, app.signin2.SignInOptions> clientBuilder;

    @WorkerThread
    public SignInCoordinator(Context context, Handler handler, @NonNull com.google.android.gms.common.internal.OooO_2 clientSettings) {
        com.google.android.gms.common.api.OooO00o_2.OooO00o_3<? extends app.signin2.SignInClient, app.signin2.SignInOptions> clientBuilder = DEFAULT_CLIENT_BUILDER;
        this.context = context;
        this.handler = handler;
        this.clientSettings = Preconditions.checkNotNull(clientSettings, "ClientSettings must not be null");
        // Read once at construction; connect() checks it for null or empty.
        this.requestedScopes = clientSettings.OooO0oO();
        this.clientBuilder = clientBuilder;
    }

    /**
     * Package-private accessor so posted runnables in this package can read the current result
     * handler.
     */
    static SignInResultHandler getResultHandler(SignInCoordinator coordinator) {
        return coordinator.resultHandler;
    }
    /**
     * Two-stage check: first the outer ConnectionResult, then the one inside the resolve-account
     * response. onSuccess runs only if both OooOo0o() calls return true; otherwise onFailure gets
     * whichever result failed.
     */
    static void handleSignInResponse(SignInCoordinator coordinator, zak response) {
        ConnectionResult connectionResult = response.OooOOOo();
        if (connectionResult.OooOo0o()) {
            // A successful outer result must carry a resolve-account response, and checkNotNull
            // throws otherwise.
            zav resolveAccountResponse = Preconditions.checkNotNull(response.OooOOo0());
            connectionResult = resolveAccountResponse.OooOOOo();
            if (connectionResult.OooOo0o()) {
                coordinator.resultHandler.onSuccess(resolveAccountResponse.OooOOo0(), coordinator.requestedScopes);
            } else {
                String valueOf = String.valueOf(connectionResult);
                Exception e = new Exception();
                // Logged at wtf level with a fresh exception to capture the stack trace, and the
                // failure is still reported below.
                android.util.Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), e);
                coordinator.resultHandler.onFailure(connectionResult);
            }
        } else {
            coordinator.resultHandler.onFailure(connectionResult);
        }
        // Runs after every branch, so the client is disconnected once any response is handled.
        coordinator.signInClient.disconnect();
    }
    private app.signin2.SignInClient signInClient;
    private SignInResultHandler resultHandler;
    /**
     * The null check makes this callable before connect() has ever built a client.
     */
    public final void disconnectClient() {
        com.google.android.gms.common.api.OooO00o_2.OooOO0_2 client = this.signInClient;
        if (client != null)
            client.disconnect();
    }
    @WorkerThread
    public final void connect(SignInResultHandler resultHandler) {
        // The earlier client is disconnected before the field is overwritten, so it is not left
        // connected.
        com.google.android.gms.common.api.OooO00o_2.OooOO0_2 client = this.signInClient;
        if (client != null) {
            client.disconnect();
        }
        // Stores this object's identity hash in clientSettings before the client is built.
        clientSettings.OooOO0O(System.identityHashCode(this));
        this.signInClient = (app.signin2.SignInClient) clientBuilder.OooO00o(context, handler.getLooper(), clientSettings, clientSettings.OooO0oo(), this, this);
        // Set before the failure runnable is posted, and that runnable reads the field only when
        // it runs.
        this.resultHandler = resultHandler;
        // With null or empty scopes no sign-in starts; failure is reported asynchronously through
        // the handler.
        if (requestedScopes == null || requestedScopes.isEmpty())
            handler.post(new ConnectionFailedRunnable(this));
        else
            signInClient.OooOOO();
    }

    /**
     * Suspension with any cause disconnects the sign-in client.
     */
    @WorkerThread public final void OooOOo(int cause) { signInClient.disconnect(); }
    /**
     * On connection, passes this coordinator to the client's OooO0oO.
     */
    @WorkerThread public final void OooOo0o(@Nullable Bundle hint) { signInClient.OooO0oO(this); }

    /**
     * A connection failure goes straight to the current result handler.
     */
    @WorkerThread public final void OooOo00(@NonNull ConnectionResult result) { resultHandler.onFailure(result); }

    @BinderThread
    @Override
    public final void onSignInResponse(zak response) {
        // Called on a binder thread; posting moves all handling onto the handler thread that the
        // WorkerThread methods use.
        handler.post(new SignInResultRunnable(this, response));
    }
}
