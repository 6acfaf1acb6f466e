/*
 * Passes the Bundle delivered through the bundle callback stub to the task completion source from
 * the constructor as its result, completing the waiting task.
 */
package app.cast;

import android.os.Bundle;

import app.tasks.TaskCompletionSource;

final class GetSessionStateCallback extends BundleCallbackStub {

    final TaskCompletionSource callback;

    GetSessionStateCallback(CastApiClient castApiClient, TaskCompletionSource taskCompletionSource) {
        this.callback = taskCompletionSource;
    }

    @Override // app.cast.BundleCallbackStub
    public final void onBundleReceived(Bundle bundle) {
        this.callback.setResult(bundle);
    }
}
