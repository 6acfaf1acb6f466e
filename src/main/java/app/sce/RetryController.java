/*
 * Bounds automatic replays after completion to three per 60-second window, then reports error 600.
 */
package app.sce;

class RetryController {
    private LivePlayController controller;

    private int retryCount = 0;
    private int maxRetries = 3;
    private long windowStart = 0L;
    private long retryWindowMs = 60000L;

    public RetryController(LivePlayController controller) {
        this.controller = controller;
    }

    /**
     * Example: retries at 0, 10 and 20 s replay, a fourth at 30 s gives error 600, and one at 70 s
     * opens a new window and replays.
     */
    public void retryPlay() {
        if (System.currentTimeMillis() - windowStart > retryWindowMs) {
            retryCount = 0;
        }
        ++retryCount;
        if (retryCount == 1) {
            windowStart = System.currentTimeMillis();
        }
        if (retryCount <= maxRetries) {
            controller.replay();
        } else {
            controller.dispatchError(-20000, 600);
        }
    }

    public void reset() {
        retryCount = 0;
        windowStart = 0L;
    }
}
