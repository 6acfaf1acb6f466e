/*
 * Runnable posted by OnCompleteForwarder. When run, it takes the forwarder's lock and, if a
 * listener is still set, passes it the finished task.
 */
package app.tasks;

final class CompleteListenerRunnable implements Runnable {
    final Task mTask;
    final OnCompleteForwarder holder;

    CompleteListenerRunnable(OnCompleteForwarder holder, Task task) {
        this.holder = holder;
        this.mTask = task;
    }

    @Override
    public final void run() {
        synchronized (OnCompleteForwarder.getLock(holder)) {
            if (OnCompleteForwarder.getListener(holder) != null) {
                OnCompleteForwarder.getListener(holder).onComplete(mTask);
            }
        }
    }
}
