// Stand-in: the downloader fork's per-task listener as the Kotlin screens import it; the same type as
// downloadcallback.DownloadCallback, which download.DownloadManager takes.
package listener;

public interface DownloadCallback extends downloadcallback.DownloadCallback {
}
