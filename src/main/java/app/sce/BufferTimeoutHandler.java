/*
 * Watches buffering on a playing stream and turns stalls into errors on the controller. Each
 * onBuffering call restarts a one-shot stall timer (message 1) that reports -20000/500 unless
 * cancelTimeout removes it when buffering ends. The same call also counts events since the first
 * one. reset, called on every new play, zeroes the count and stops the timer.
 */
package app.sce;

import android.os.Handler;
import android.os.Message;

import com.telneria.playersdk.utils.Logger;

class BufferTimeoutHandler  extends Handler {
    private LivePlayController controller;

    private int bufferTimes = 0;
    private int bufferCount = 0;
    private int bufferState;
    private long bufferMaxTimeout;
    private long bufferStartTime = 0;
    private long bufferTimeoutPeriod = 0;

    public BufferTimeoutHandler(LivePlayController controller) {
        this.controller = controller;
        bufferMaxTimeout = PlayerConfig.getInstance().getBufferMaxTimeout();
        bufferTimes = PlayerConfig.getInstance().getBufferTimes();
        bufferTimeoutPeriod = PlayerConfig.getInstance().getBufferTimeoutPeriod();
    }

    public void onBuffering() {
        ++bufferCount;
        if (bufferCount == 1) {
            bufferStartTime = System.currentTimeMillis();
        }
        cancelTimeout();
        sendEmptyMessageDelayed(1, bufferMaxTimeout);
        long period = System.currentTimeMillis() - bufferStartTime;
        // Too many buffering events within the period are reported as an error
        if (bufferCount > bufferTimes && bufferState != 1) {
            // Example with the defaults: a 101st event arriving 90000 ms after the first posts
            // error 900. At 130000 ms the count restarts from zero instead, and the next event
            // opens a new window.
            if (period < bufferTimeoutPeriod) {
                sendEmptyMessage(2);
            } else {
                bufferCount = 0;
            }
        }
    }

    public void cancelTimeout() {
        removeMessages(1);
    }

    public void reset() {
        bufferCount = 0;
        cancelTimeout();
    }

    @Override
    public void handleMessage(Message msg) {
        int delay = msg.what;
        if (delay == 1) {
            Logger.warn("LivePlayController:","Buffer timeout");
            controller.dispatchError(-20000, 500);
        } else if (delay == 2) {
            controller.dispatchError(-20000, 900);
        }
    }
}
