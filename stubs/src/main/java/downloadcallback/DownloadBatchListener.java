// Stand-in for the downloader fork's task-list listener (the fork is not served): receives all tasks,
// on the main Looper, from download.DownloadManager.
package downloadcallback;

import com.jeffmony.downloader.model.VideoTaskItem;

import java.util.List;

public interface DownloadBatchListener {
    void onDownloadInfos(List<VideoTaskItem> items);
}
