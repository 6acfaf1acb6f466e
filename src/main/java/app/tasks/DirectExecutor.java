/*
 * Executor that runs each command immediately on the calling thread, before execute returns.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    public final void execute(@NonNull Runnable command) {
        command.run();
    }
}
