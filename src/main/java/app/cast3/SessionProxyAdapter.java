package app.cast3;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.Oooo000_2;
import com.google.android.gms.cast.o0OO00O_2;
import com.google.android.gms.common.api.internal.OooOOO0;

import app.auth.connect.RemoteBiConsumer;
import app.cast.ConnectionlessCastClient;
import app.tasks.TaskCompletionSource;

/**
 * Forwards proxy calls to the owning CastSession and its client.
 */
final class SessionProxyAdapter extends CastConnectionControllerStub {


    final CastSession owner;

    /**
     * The second argument is not stored.
     */
    SessionProxyAdapter(CastSession owner, UnusedHolder unused) {
        this.owner = owner;
    }

    @Override
    public final void onCastError(int reason) {
        CastSession.endSession(owner, reason);
    }

    @Override
    public final void leaveSession(String sessionID) {
        // Runs only when the owner has a client and OooO0oo() returns true. Otherwise the request
        // is dropped with no error and no result.
        if (CastSession.getClient(owner) != null && CastSession.getClient(owner).OooO0oo()) {
            o0OO00O_2 client = (o0OO00O_2) CastSession.getClient(owner);

            RemoteBiConsumer<ConnectionlessCastClient, TaskCompletionSource> function = (castClient, questionTask) ->
                    client.Oooo0oO(sessionID, castClient, questionTask);

            // Each operation is built with its own numeric tag: 8409 here, 8407 for sendMessage
            // and 8406 for launchApplication.
            OooOOO0.OooO00o_2 builder = OooOOO0.OooO00o();
            client.OooOOo(
                    builder.OooO0O0(function).OooO0o0(8409).OooO00o()
            );
        }
    }

    @Override
    public final void sendMessage(String namespace, String message) {
        if (CastSession.getClient(owner) != null && CastSession.getClient(owner).OooO0oo()) {
            o0OO00O_2 client = (o0OO00O_2) CastSession.getClient(owner);
            Oooo000_2 operation = new Oooo000_2(client, namespace, message, null);

            OooOOO0.OooO00o_2 builder = OooOOO0.OooO00o();
            // Unlike leaveSession, sendMessage and launchApplication attach a listener to the
            // returned result.
            client.OooOOo(
                    builder.OooO0O0(operation).OooO0o0(8407).OooO00o()
            ).OooO0O0(new JoinApplicationListener(this));
        }
    }

    @Override
    public final void launchApplication(String sessionID, LaunchOptions launchOptions) {
        if (CastSession.getClient(owner) != null && CastSession.getClient(owner).OooO0oo()) {
            o0OO00O_2 client = (o0OO00O_2) CastSession.getClient(owner);
            RemoteBiConsumer<ConnectionlessCastClient, TaskCompletionSource> function = (castClient, questionTask) ->
                    client.Oooo0(sessionID, launchOptions, castClient, questionTask);

            OooOOO0.OooO00o_2 builder = OooOOO0.OooO00o();
            client.OooOOo(
                    builder.OooO0O0(function).OooO0o0(8406).OooO00o()
            ).OooO0O0(new LaunchApplicationListener(this));
        }
    }
}
