/*
 * Completion listener that passes a finished join task, tagged joinApplication, to
 * CastSession.handleConnectResult for the session owned by its adapter.
 */
package app.cast3;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

public final class JoinApplicationListener implements OnCompleteListener {
    public final SessionProxyAdapter owner;

    public JoinApplicationListener(SessionProxyAdapter proxy) {
        this.owner = proxy;
    }

    @Override
    public final void onComplete(Task joinApplicationTask) {
        CastSession.handleConnectResult(this.owner.owner, "joinApplication", joinApplicationTask);
    }
}
