// Stand-in for the downloader fork's per-task listener (the fork is not served): one call per state
// change of a task, delivered on the main Looper by download.DownloadManager.
package downloadcallback;

import com.jeffmony.downloader.model.VideoTaskItem;

public interface DownloadCallback {
    void onDownloadDefault(VideoTaskItem item);

    void onDownloadPending(VideoTaskItem item);

    void onDownloadPrepare(VideoTaskItem item);

    void onDownloadStart(VideoTaskItem item);

    void onDownloadProgress(VideoTaskItem item);

    void onDownloadPause(VideoTaskItem item);

    void onDownloadError(VideoTaskItem item);

    void onDownloadSuccess(VideoTaskItem item);
}
