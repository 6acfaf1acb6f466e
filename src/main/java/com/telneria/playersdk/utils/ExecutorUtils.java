/*
 * Holds one process-wide thread pool shared by all callers of getThreadPool.
 */
package com.telneria.playersdk.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorUtils {

    /**
     * Five core threads. Extra threads, up to 30, start only after 1000 tasks are queued, and they
     * exit after 5 s idle. Tasks beyond that are rejected.
     */
    private final static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(5, 30, 5, TimeUnit.SECONDS, new ArrayBlockingQueue<>(1000));

    public static ExecutorService getThreadPool() {
        return threadPool;
    }
}
