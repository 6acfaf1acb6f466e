/*
 * Appends text records to one log file in the app's private files directory through a single
 * shared instance. writeLog builds the file path on its first successful use and reuses it for
 * every later call, so all records written by that instance go into one file.
 */
package com.hv.overseas.hltv.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class FileLogger {
    private static FileLogger instance = new FileLogger();
    private String logTag = "UploadLogUtils:";
    private Handler handler = new Handler(Looper.myLooper());
    private String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private String endpoint = "oss-us-east-1.aliyuncs.com";
    private String bucketName = "YOUR_BUCKET_NAME";
    private Context context = null;

    public static FileLogger getInstance() {
        return instance;
    }

    private FileLogger() {
    }

    private File logFile = null;

    /**
     * ctx is only needed the first time, to build the path; once logFile is set, a null ctx still
     * works, and before that a null context makes the call return null.
     */
    public String writeLog(Context ctx, String data) {
        if (ctx == null) {
            ctx = this.context;
        }
        try {
            if (logFile == null) {
                File dateDir = ctx.getFilesDir();
                // The name is the Android ID, an underscore and the current time in whole seconds,
                // so an ID abc at 1000500 ms gives abc_1000.txt.
                logFile = new File(dateDir.getAbsolutePath(), AppUtils.getAndroidId(ctx) + "_" + (System.currentTimeMillis() / 1000) + ".txt");
            }
            logFile.exists();
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            // Append mode plus a leading CRLF for each record means earlier records are kept and
            // the file starts with an empty line.
            FileOutputStream fis = new FileOutputStream(logFile, true);
            OutputStreamWriter osw = new OutputStreamWriter(fis, "utf-8");
            osw.append("\r\n");
            osw.append(data);
            osw.flush();
            osw.close();
        } catch (Exception e) {
        }
        // Errors are swallowed above, so a path is returned even when the write itself failed.
        return logFile == null ? null : logFile.getAbsolutePath();
    }

}
