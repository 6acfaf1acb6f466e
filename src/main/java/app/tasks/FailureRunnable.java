/*
 * Runnable that, holding the OnFailureForwarder's lock, delivers the failed task's exception to
 * its listener if one is set.
 */
package app.tasks;

import com.google.android.gms.common.internal.Preconditions;

final class FailureRunnable implements Runnable {
    final OnFailureForwarder holder;
    final Task task;

    FailureRunnable(OnFailureForwarder holder, Task task) {
        this.holder = holder;
        this.task = task;
    }

    public final void run() {
        synchronized (OnFailureForwarder.getLock(holder)) {
            if (OnFailureForwarder.getListener(holder) != null) {
                // checkNotNull throws if no exception is stored. The forwarder posts this only for
                // a drained task that is neither successful nor canceled, which in TaskImpl means
                // an exception is set.
                OnFailureForwarder.getListener(holder).onFailure(Preconditions.checkNotNull(task.getException()));
            }
        }
    }
}
