/*
 * Fails a start that takes too long. scheduleTimeout posts message 2 after timeoutSeconds, and
 * unless cancelTimeout or clearTimeout removes it first, it reports -20000 with extra 700.
 * applyTimeoutConfig picks 20 s for URLs containing "vod", else 13 s for "p2p", else 30 s, so a
 * URL with both gets 20 s.
 */
package app.sce;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.telneria.playersdk.utils.Logger;

class TimeoutHandler extends Handler {
    private static final String TAG = "o00000O";
    private LivePlayController controller;

    private int vodTimeout = 20;
    private int p2pTimeout = 13;
    private int timeoutSeconds = 30;
    private int defaultTimeout = 30;

    public TimeoutHandler(LivePlayController controller) {
        this.controller = controller;
    }

    public void scheduleTimeout() {
        removeMessages(2);
        sendEmptyMessageDelayed(2, (long)(timeoutSeconds * 1000));
    }

    public void cancelTimeout() {
        removeMessages(2);
    }

    public void applyTimeoutConfig(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("vod")) {
            timeoutSeconds = vodTimeout;
        } else if (!TextUtils.isEmpty(url) && url.contains("p2p")) {
            timeoutSeconds = p2pTimeout;
        } else {
            timeoutSeconds = defaultTimeout;
        }
        Logger.error(TAG,"reloadTimeConfig:"+url+" timeoutmax:"+timeoutSeconds);
    }

    public void clearTimeout() {
        removeMessages(2);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            controller.dispatchError(-20000, 700);
        }
    }
}
