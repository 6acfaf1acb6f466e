// Stand-in for the downloader fork's settings (the fork is not served), built by
// DownloadManager.Builder as TelneRiaApp does.
package download;

public final class DownloadConfig {
    final String savePath;
    final int readTimeout;
    final int connectTimeout;
    final int maxTaskCount;

    DownloadConfig(String savePath, int readTimeout, int connectTimeout, int maxTaskCount) {
        this.savePath = savePath;
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
        this.maxTaskCount = Math.max(1, maxTaskCount);
    }
}
