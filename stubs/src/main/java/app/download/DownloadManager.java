// Stand-in: the downloader fork's manager as VodActivity imports it; the same manager as
// download.DownloadManager.
package app.download;

public final class DownloadManager {
    private DownloadManager() {
    }

    public static download.DownloadManager getInstance() {
        return download.DownloadManager.getInstance();
    }
}
