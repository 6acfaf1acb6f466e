// Stand-in: the downloader fork's manager under the obfuscated names DownloadActivity calls
// (OooOooO() the instance, OooOoo0(listener) fetch all tasks, OooOoO(task, deleteFile) delete a task);
// it hands on to download.DownloadManager.
package o00OO000;

import com.jeffmony.downloader.model.VideoTaskItem;

import download.DownloadManager;
import downloadcallback.DownloadBatchListener;

public final class OooOO0O_2 {
    private static final OooOO0O_2 INSTANCE = new OooOO0O_2();

    private OooOO0O_2() {
    }

    public static OooOO0O_2 OooOooO() {
        return INSTANCE;
    }

    public void OooOoo0(DownloadBatchListener listener) {
        DownloadManager.getInstance().queryAllTasks(listener);
    }

    public void OooOoO(VideoTaskItem item, boolean deleteFile) {
        DownloadManager.getInstance().deleteTask(item, deleteFile);
    }
}
