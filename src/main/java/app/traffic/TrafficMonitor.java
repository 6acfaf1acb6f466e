/*
 * Measures incoming network speed by sampling a received-byte counter once a second on a Timer
 * thread, then delivers a string such as "500.0KB/s" to one listener on the main thread. start
 * must be called with a Context before any sample, because readRxBytes reads the application uid
 * from it. The timer thread writes the byte and time fields, and formatCurrentSpeed on the main
 * thread moves the baseline forward, so each speed is measured against the previous reported
 * sample. stop cancels the timer and drops the listener, so the listener has to be set again after
 * a restart.
 */
package app.traffic;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class TrafficMonitor {

    public interface SpeedListener {
        void onSpeedChanged(String speed);
    }

    /**
     * Eagerly created singleton; all callers share one timer, one listener and one set of samples.
     */
    private static TrafficMonitor sInstance = new TrafficMonitor();

    public static TrafficMonitor getInstance() {
        return sInstance;
    }

    private Timer timer = null;

    private int sampleCount = 4;

    private int unitScale = 1;
    private Context context;

    private long lastRxBytes = 0;
    private long lastTimeMillis = 0;
    private long speedBytesPerSec = 1;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private SpeedListener listener = null;

    private TrafficMonitor() {

    }

    /**
     * Rx 采样值
     */
    private long rxBytes = 0;

    /**
     * 流量采样时间 ms
     */
    private long sampleTimeMillis = 0;

    public void start(Context context) {
        this.context = context;
        // A second start while running only replaces the context; the baseline sample is taken
        // once, so the first tick measures the first second.
        if (timer == null) {
            lastRxBytes = readRxBytes();
            lastTimeMillis = System.currentTimeMillis();
            timer = new Timer();
            if (timerTask == null) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        updateSpeed();
                    }
                };
            }
            // 以一秒为单位计时
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    public void stop() {
        if (timer != null) {
            timerTask.cancel();
            timer.cancel();
            timer = null;
            timerTask = null;
            if (listener != null) {
                listener = null;
            }
        }
    }

    public void setListener(SpeedListener l) {
        this.listener = l;
    }

    private TimerTask timerTask = null;

    /**
     * Returns 0 when the per-uid counter is unsupported; otherwise it returns the device-wide
     * total from getTotalRxBytes, not the uid count.
     */
    private long readRxBytes() {
        int uid = context.getApplicationInfo().uid;
        long rxBytes = TrafficStats.getUidRxBytes(uid);
        if (rxBytes == TrafficStats.UNSUPPORTED) {
            rxBytes = 0;
        } else {
            rxBytes = TrafficStats.getTotalRxBytes();
        }
        return rxBytes;
    }

    private void updateSpeed() {
        try {
            rxBytes = readRxBytes();
            sampleTimeMillis = System.currentTimeMillis();
            // Bytes since the last reported sample, scaled to per second: 512000 bytes over 1000
            // ms gives 512000. Equal timestamps divide by zero; the ArithmeticException is caught
            // and that tick is skipped.
            speedBytesPerSec =
                    ((rxBytes - lastRxBytes) * 1000 / (sampleTimeMillis - lastTimeMillis))
                    ;
            // send listener
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getListener() != null) {
                        // 同时把当前采样记为下次的起点
                        formatCurrentSpeed();
                        getListener().onSpeedChanged(formatCurrentSpeed());
                    }
                }
            });
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Formats the latest speed, then makes the current sample the baseline for the next interval,
     * so every call has that side effect.
     */
    public String formatCurrentSpeed() {
        String s = formatSpeed(speedBytesPerSec);
        lastTimeMillis = sampleTimeMillis;
        lastRxBytes = rxBytes;
        return s;
    }

    public static String formatSpeed(long bytesPerSec) {
        BigDecimal speed = new BigDecimal(bytesPerSec);
        BigDecimal mega = new BigDecimal(1024 * 1024);
        // mb
        float floatV = speed.divide(mega, 2, 0).floatValue();
        if (floatV >= 1) {
            return floatV + "MB/s";
        } else {
            BigDecimal divide = new BigDecimal(1024);
            float fV = speed.divide(divide, 2, 0).floatValue();
            return fV + "KB/s";
        }
    }

    public SpeedListener getListener() {
        return listener;
    }
}
