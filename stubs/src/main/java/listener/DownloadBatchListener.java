// Stand-in: the downloader fork's task-list listener as the Kotlin screens import it; the same type as
// downloadcallback.DownloadBatchListener, which download.DownloadManager takes.
package listener;

public interface DownloadBatchListener extends downloadcallback.DownloadBatchListener {
}
