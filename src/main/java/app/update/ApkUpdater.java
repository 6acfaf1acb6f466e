/*
 * Downloads an update APK on a background thread and checks its MD5 against the value in
 * UpdateInfo. It then opens the system installer for the file. Progress and results go to the
 * Handler as Message codes. startDownload records downloadedPath only when the MD5 matches, and
 * installApk reads that field. So installApk reports status 11 unless a download has succeeded
 * first. The file goes to the external cache directory, or to a private "temp" directory when
 * external storage is not mounted or its cache directory cannot be prepared.
 */
package app.update;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.hv.overseas.hltv.model.bean.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 下载apk并调起安装
 */
public class ApkUpdater {

    private UpdateInfo info;
    private Context context;
    private Handler handler;
    private String downloadedPath;

    public ApkUpdater(Context context, UpdateInfo info, Handler handler) {
        this.context = context;
        this.info = info;
        this.handler = handler;
    }

    /**
     * The name depends only on the package name and the version code, so a later call for the same
     * version finds the earlier file. That lets startDownload reuse it.
     */
    private String getApkFileName() {
        return (context.getPackageName() + "_v" + info.getVersionCode() + ".apk");
    }

    private String getDownloadPath() {
        String apkPath = "";
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            File outDir = ensureExternalCacheDir(context);
            if (outDir != null) {
                apkPath = outDir.getAbsolutePath() + "/" + getApkFileName();
            } else {
                apkPath = context.getDir("temp", Context.MODE_PRIVATE).getAbsolutePath() + "/" + getApkFileName();
            }
        } else {
            apkPath = context.getDir("temp", Context.MODE_PRIVATE).getAbsolutePath() + "/" + getApkFileName();
        }
        return apkPath;
    }

    /**
     * Reads the package of the top activity in the first running task. Any exception, such as an
     * empty task list or a null service, falls back to a fixed package name. installApk uses the
     * result to build the FileProvider authority.
     */
    public static String getForegroundPackage(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningTaskInfo> topActivitys = am.getRunningTasks(1);

            return topActivitys.get(0).topActivity.getPackageName();
        } catch (Exception e) {
            return "com.live.tv.home";
        }
    }

    /**
     * A cache directory that already exists is returned as it is. A missing one is created
     * together with a ".nomedia" file. If either step fails the method returns null, which makes
     * getDownloadPath use the private directory.
     */
    private File ensureExternalCacheDir(Context context) {
        File outDir = context.getExternalCacheDir();
        if (outDir != null && !outDir.exists()) {
            boolean success = outDir.mkdirs();
            if (success) {
                try {
                    new File(outDir, ".nomedia").createNewFile();
                } catch (IOException ex) {
                    success = false;
                }
            }
            if (!success) {
                outDir = null;
            }
        }
        return outDir;
    }

    /**
     * 获取更新包的大小
     *
     * @return 更新包的大小
     * @throws IOException
     */
    private int getFileSize(String path) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(10 * 1000);
        conn.setRequestProperty("Content-type", "text/html");
        conn.setRequestProperty("Accept-Charset", "utf-8");
        conn.setRequestProperty("contentType", "utf-8");
        conn.setRequestMethod("GET");
        try {
            return conn.getContentLength();
        } finally {
            conn.disconnect();
        }
    }

    private InputStream getInputStream(String path) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(10 * 1000);
        conn.setRequestProperty("Content-type", "text/html");
        conn.setRequestProperty("Accept-Charset", "utf-8");
        conn.setRequestProperty("contentType", "utf-8");
        conn.setRequestMethod("GET");
        return conn.getInputStream();
    }

    private File getFileFromServer(String path, InputStream is) throws Exception {
        OutputStream os = null;
        try {
            File file = new File(path);
            os = new FileOutputStream(file);
            int len;
            byte[] buffer = new byte[4096];
            // After each chunk of at most 4096 bytes, a what=2 message carries that chunk's byte
            // count in arg1. The receiver has to add these up for progress: a 10000-byte body
            // could arrive as 4096, 4096 and 1808.
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);

                Message msg = Message.obtain();
                msg.what = 2;
                msg.arg1 = len;
                handler.sendMessage(msg);
            }
            os.flush();
            return file;
        } finally {
            try {
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when there is no Handler, but the progress messages in getFileFromServer and
     * startDownload call the Handler directly.
     */
    private void sendStatus(int status) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = status;
            handler.sendMessage(msg);
        }
    }

    public void startDownload() {
        new Thread() {
            @Override
            public void run() {
                String apkPath = getDownloadPath();
                new StringBuilder()
                        .append("downloadNewApk: apk path=")
                        .append(apkPath);
                InputStream is = null;
                if (!TextUtils.isEmpty(apkPath)) {
                    File apkFile = new File(apkPath);
                    // An existing file whose MD5 matches is reused with no network access.
                    // Otherwise it is deleted, the delete result is ignored, and the file is
                    // downloaded again, which overwrites any leftover.
                    if (apkFile.exists()) {
                        String existedApkMd5 = null;
                        try {
                            existedApkMd5 = Md5Helper.fileMd5(apkFile);
                        } catch (NoSuchAlgorithmException | IOException e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(existedApkMd5) && existedApkMd5.
                                equalsIgnoreCase(info.getMD5())) {
                            downloadedPath = apkPath;
                            sendStatus(3);
                            return;
                        } else {
                            new StringBuilder()
                                    .append("existed file is invalid. md5=")
                                    .append(existedApkMd5);
                            boolean deleteResult = apkFile.delete();
                            new StringBuilder()
                                    .append("existed file is invalid. deleteResult=")
                                    .append(deleteResult);
                        }
                    }
                    // Order of messages: what=1 with the total size in arg1, then one what=2 per
                    // chunk, then 3 if the downloaded file's MD5 matches or 4 if it doesn't. Any
                    // exception along the way also ends in 4.
                    try {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.arg1 = getFileSize(info.getAppPath());
                        handler.sendMessage(msg);
                        is = getInputStream(info.getAppPath());
                        getFileFromServer(apkPath, is);
                        String downloadFileMd5 = Md5Helper.fileMd5(new File(apkPath));
                        if (!TextUtils.isEmpty(downloadFileMd5) && downloadFileMd5.
                                equalsIgnoreCase(info.getMD5())) {
                            downloadedPath = apkPath;
                            sendStatus(3);
                        } else {
                            sendStatus(4);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendStatus(4);
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    sendStatus(5);
                }

            }
        }.start();
    }

    /**
     * Runs on the caller's thread and blocks it for three seconds before any check. Statuses sent:
     * 11 if no verified download is recorded, the file cannot be parsed as an archive, or its MD5
     * no longer matches. 20 if the file has disappeared. 10 once the installer launch has been
     * tried.
     */
    public void installApk() {
        try {
            Thread.sleep(1000 * 3);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (downloadedPath == null || TextUtils.isEmpty(downloadedPath)) {
            sendStatus(11);
            return;
        }
        File apkFile = new File(downloadedPath);
        if (!apkFile.exists()) {
            sendStatus(20);
            return;
        }
        // getPackageArchiveInfo returns null for a file it cannot read as a package, which rejects
        // a corrupt download before the MD5 is checked again.
        PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(downloadedPath,
                PackageManager.GET_ACTIVITIES);
        if (pi != null) {
            // The file is made readable and executable by everyone but writable only by the owner.
            // On the file-URI path the installer can then read a file in app-private storage.
            apkFile.setExecutable(true, false);
            apkFile.setReadable(true, false);
            apkFile.setWritable(true, true);
            String installApkMd5 = null;
            try {
                installApkMd5 = Md5Helper.fileMd5(apkFile);
            } catch (NoSuchAlgorithmException | IOException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(installApkMd5) || !installApkMd5.equalsIgnoreCase(info.getMD5())) {
                sendStatus(11);
                return;
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            try {
                // From Android N on, a content URI from FileProvider with a read grant is used.
                // The authority is the foreground package plus ".fileProvider". Older versions
                // pass a plain file URI in a new task.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context,
                            getForegroundPackage(context) + ".fileProvider",
                            apkFile);
                    i.setAction("android.intent.action.INSTALL_PACKAGE");
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(apkFile);
                    i.setAction(Intent.ACTION_VIEW);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                i.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(i);
            } catch (IllegalArgumentException | ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 无论安装界面是否成功调起都上报该状态
            sendStatus(10);
        } else {
            sendStatus(11);
        }


    }
}
