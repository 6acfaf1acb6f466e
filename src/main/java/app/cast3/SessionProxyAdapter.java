/*
 * Routes session-control calls to the CastClient held by the owning CastSession. An error report
 * ends the session directly. The other three calls each wrap a client call in a
 * FeatureGatedOperation, tag it with a feature version and submit it through the client's OooOOo.
 * Launch and send attach completion listeners built from this adapter, while leave attaches none.
 */
package app.cast3;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.Oooo000_2;
import com.google.android.gms.cast.CastClient;
import com.google.android.gms.common.api.internal.FeatureGatedOperation;

import app.auth.connect.RemoteBiConsumer;
import app.cast.ConnectionlessCastClient;
import app.tasks.TaskCompletionSource;

final class SessionProxyAdapter extends CastConnectionControllerStub {


    /**
     * The session whose client every call looks up afresh through CastSession.getClient; error
     * reports also pass it to endSession.
     */
    final CastSession owner;

    SessionProxyAdapter(CastSession owner, UnusedHolder unused) {
        this.owner = owner;
    }

    @Override
    public final void onCastError(int reason) {
        CastSession.endSession(owner, reason);
    }

    @Override
    public final void leaveSession(String sessionID) {
        // The call does nothing unless a client exists and its OooO0oo() returns true. getClient
        // is called again for the cast, so both calls must return the same object.
        if (CastSession.getClient(owner) != null && CastSession.getClient(owner).OooO0oo()) {
            CastClient client = (CastClient) CastSession.getClient(owner);

            RemoteBiConsumer<ConnectionlessCastClient, TaskCompletionSource> function = (castClient, questionTask) ->
                    client.stopApplication(sessionID, castClient, questionTask);

            FeatureGatedOperation.Builder builder = FeatureGatedOperation.newBuilder();
            client.OooOOo(
                    builder.setExecute(function).setFeatureVersion(8409).build()
            );
        }
    }

    @Override
    public final void sendMessage(String namespace, String message) {
        if (CastSession.getClient(owner) != null && CastSession.getClient(owner).OooO0oo()) {
            CastClient client = (CastClient) CastSession.getClient(owner);
            Oooo000_2 operation = new Oooo000_2(client, namespace, message, null);

            FeatureGatedOperation.Builder builder = FeatureGatedOperation.newBuilder();
            // Unlike leaveSession, the task returned here gets a JoinApplicationListener built
            // from this adapter.
            client.OooOOo(
                    builder.setExecute(operation).setFeatureVersion(8407).build()
            ).addOnCompleteListener(new JoinApplicationListener(this));
        }
    }

    @Override
    public final void launchApplication(String sessionID, LaunchOptions launchOptions) {
        if (CastSession.getClient(owner) != null && CastSession.getClient(owner).OooO0oo()) {
            CastClient client = (CastClient) CastSession.getClient(owner);
            RemoteBiConsumer<ConnectionlessCastClient, TaskCompletionSource> function = (castClient, questionTask) ->
                    client.launchApplication(sessionID, launchOptions, castClient, questionTask);

            FeatureGatedOperation.Builder builder = FeatureGatedOperation.newBuilder();
            // Submits with feature version 8406 and hands the resulting task's completion to a
            // LaunchApplicationListener for this adapter.
            client.OooOOo(
                    builder.setExecute(function).setFeatureVersion(8406).build()
            ).addOnCompleteListener(new LaunchApplicationListener(this));
        }
    }
}
