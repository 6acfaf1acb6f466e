/*
 * Completion listener that passes a finished launch task, tagged launchApplication, to
 * CastSession.handleConnectResult for the session owned by its adapter.
 */
package app.cast3;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

public final class LaunchApplicationListener implements OnCompleteListener {
    public final SessionProxyAdapter owner;

    public LaunchApplicationListener(SessionProxyAdapter proxy) {
        this.owner = proxy;
    }

    @Override
    public final void onComplete(Task launchApplicationTask) {
        CastSession.handleConnectResult(this.owner.owner, "launchApplication", launchApplicationTask);
    }
}
