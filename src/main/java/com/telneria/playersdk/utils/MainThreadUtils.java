/*
 * Runs Runnables on the main thread after a delay by wrapping each in a Message with what 1 on a
 * Handler bound to the main Looper. The handler runs the message's Runnable, and the remove
 * methods cancel pending work by callback, by message object or all at once.
 */
package com.telneria.playersdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * 主线程运行工具类
 */
public class MainThreadUtils {

    /**
     * 线程通信
     */
    private static final Handler mainHandler = new MainLooperHandler();

    /**
     * 主线程Handler
     * 处理runnable
     */
    private static class MainLooperHandler extends Handler {

        public MainLooperHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only what 1 with a Runnable payload runs, so a null runnable passed to postDelayed
            // is dropped silently.
            if (msg.what == 1 && msg.obj instanceof Runnable) {
                ((Runnable) msg.obj).run();
            }
        }
    }

    /**
     * 移除指定的Callback
     * @param callback 参数
     **/
    public static void removeCallback(Runnable callback) {
        if (callback != null) {
            new StringBuilder().append("clear1: ").append(callback.getClass().getSimpleName());
            mainHandler.removeCallbacks(callback);
            // 任务以消息的形式发送，需要同时移除对应的消息
            mainHandler.removeMessages(1, callback);
        }
    }

    /**
     * 移除所有的Callback
     **/
    public static void removeAllCallbacks() {
        // A null token matches every pending callback and message on this handler.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 延迟指定时间后在主线程执行任务
     * @param runnable 任务处理
     * @param delayMillis 延迟时间（毫秒）
     **/
    public static void postDelayed(Runnable runnable, int delayMillis) {
        // The delay counts from now in uptime milliseconds, and Message.obtain reuses pooled
        // Message instances.
        mainHandler.sendMessageDelayed(Message.obtain(mainHandler, 1, runnable), delayMillis);
    }
}
