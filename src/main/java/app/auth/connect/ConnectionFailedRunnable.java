/*
 * Posted to a handler to report a ConnectionResult built with code 4 to the coordinator's result
 * handler, which is read when the runnable runs.
 */
package app.auth.connect;

import com.google.android.gms.common.ConnectionResult;

final class ConnectionFailedRunnable implements Runnable {
    final SignInCoordinator coordinator;

    ConnectionFailedRunnable(SignInCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public final void run() {
        SignInCoordinator.getResultHandler(coordinator).onFailure(new ConnectionResult(4));
    }
}
