/*
 * Runnable that, under the forwarder's lock, passes task.getResult() to the success listener if
 * one is set. getResult throws if the task is incomplete, canceled or failed.
 */
package app.tasks;

final class SuccessRunnable implements Runnable {
    final OnSuccessForwarder holder;
    final Task task;

    SuccessRunnable(OnSuccessForwarder holder, Task task) {
        this.holder = holder;
        this.task = task;
    }

    public final void run() {
        synchronized (OnSuccessForwarder.getLock(holder)) {
            if (OnSuccessForwarder.getListener(holder) != null) {
                OnSuccessForwarder.getListener(holder).onSuccess(task.getResult());
            }
        }
    }
}
