package com.hv.overseas.hltv.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cache.CachePaths;

/** Downloads one file over HTTP into the app's download folder, reporting progress. */
public class FileDownloader {
    public interface DownloadListener2 {
        void onFailure2();

        void onSuccess(String path);

        void onProgress(int percent);
    }

    private static final FileDownloader INSTANCE = new FileDownloader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    /** Downloads URL on a background thread; callbacks come on the main thread when asked. */
    public void download(String url, DownloadListener2 listener, boolean onMainThread) {
        new Thread(() -> {
            File dir = CachePaths.getCacheDir(AppContextHolder.getAppContext());
            dir.mkdirs();
            String name = fileName(url);
            File file = new File(dir, name);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    connection.disconnect();
                    throw new java.io.IOException("HTTP " + code);
                }
                long total = connection.getContentLengthLong();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[16384];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            deliver(onMainThread, () -> listener.onProgress(percent));
                        }
                    }
                }
                deliver(onMainThread, () -> listener.onSuccess(file.getAbsolutePath()));
            } catch (Exception e) {
                file.delete();
                deliver(onMainThread, listener::onFailure2);
            }
        }).start();
    }

    private void deliver(boolean onMainThread, Runnable task) {
        if (onMainThread) {
            mainHandler.post(task);
        } else {
            task.run();
        }
    }

    private static String fileName(String url) {
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "download.apk" : name;
    }
}
