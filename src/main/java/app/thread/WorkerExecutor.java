/*
 * Defines a contract for running a unit of work on a worker thread and returning its result.
 */
package app.thread;

import androidx.annotation.WorkerThread;

/**
 * 用于在线程中执行传入任务
 */
@WorkerThread
public interface WorkerExecutor {
    <T> T runOnWorker(Work<T> runnable);

    /***
     * 任务接口
     *
     * @param <T> 任务执行结果返回值
     */
    interface Work<T> {
        T execute();
    }
}
