/*
 * Periodically asks an upgrade endpoint whether a newer native library is offered and, if so,
 * downloads it, checks its MD5, optionally gunzips it and stores it in the app's private
 * directory. A java.util.Timer runs checkUpgrade, which builds the signed request URL, fetches
 * JSON and passes it to handleResponse, which calls downloadFile. Each outcome is posted to the
 * handler as one message type: arg1 carries a network flag and arg2 a result code. The handler
 * reports the outcome and then switches the timer between the three-hour schedule and a one-minute
 * retry schedule. init must run before startTimer, because the URL, prefs and storage directory
 * are set there.
 */
package app.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lansario.scloud.ServiceHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.net.ServerOverride;
import app.util2.CommonUtils;
import app.util2.HostCheck;
import app.util2.LogUtils;

import callback.UpgradeListener;

import com.hv.overseas.hltv.util.ReflectionUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 定时检查并下载 libsce.so 的升级
 */
public class UpgradeTask {
    private static final String TAG = "UpgradeTask";
    /**
     * Preference key that holds the version of the library currently installed or downloaded; a
     * stored 0 means it has never been set.
     */
    private static final String UPDATE_VER_CODE_KEY = "so_version";
    private static final String SO_FILE_NAME = "libsce.so";
    /**
     * The download is written under this name first and renamed to the upgrade name only after the
     * write succeeds.
     */
    private static final String SO_TEMP_FILE_NAME = SO_FILE_NAME + ".temp";
    private static final String SO_UPGRADE_FILE_NAME = SO_FILE_NAME + ".upgrade";

    private static final long ONE_MINUTE = 60 * 1000;
    /**
     * 180 minutes is 10,800,000 ms. It is used both as the normal repeat interval and as the first
     * delay after leaving retry mode.
     */
    private static final long UPGRADE_INTERVAL = 180 * ONE_MINUTE;//3h
    /**
     * The only message type the handler acts on. Any pending copies are removed in stopTimer.
     */
    private static final int UPDATE_MSG_RESULT_RESISTANCE = 1;
    /**
     * Used as arg1 of result messages and copied into the report's "act" field. Disconnected marks
     * outcomes that happen before any download starts.
     */
    private static final int NETWORK_DISCONNECTED = 0;
    private static final int NETWORK_CONNECTED = 1;

    /**
     * Reset to false at the start of each check. It is set only when the request returns nothing
     * or the download fails, and the handler reads it to choose the retry schedule.
     */
    private boolean needRetry = false;
    private long delayMs = 0;
    /**
     * delayMs and intervalMs are read by startTimer only. They start at 0 and three hours, so the
     * first check runs as soon as the timer starts.
     */
    private long intervalMs = UPGRADE_INTERVAL;

    private UpgradeListener listener;
    private SharedPreferences prefs;
    private Context context;
    private String baseUrl;

    /**
     * Stays null when no valid log host is configured, which turns reportResult into a no-op.
     */
    private String reportUrl;

    private boolean enabled = true;

    //服务端下发版本
    private int remoteVersion;
    /**
     * Sent as verCode in each request. It advances to remoteVersion only after a verified file has
     * been saved.
     */
    private int localVersion;

    private JSONObject responseJson;
    private Timer timer;
    private TimerTask timerTask;

    private String appId = "test";
    private String deviceId = "";
    private String channel = "";
    private String uuid = "";
    private String uid = "";

    private String storeDir;
    //网络类型
    private int netType;

    /**
     * Every result message reports first. The (disconnected, 0) message, sent once the version has
     * been parsed and before downloading, stops there so it does not reschedule. Other messages
     * reschedule unless the task is disabled.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == UPDATE_MSG_RESULT_RESISTANCE) {
                reportResult(msg.arg1, msg.arg2);
                // Only the interim "version received" message has this pair. The final download
                // outcome arrives later with arg1 set to connected.
                if (msg.arg1 == NETWORK_DISCONNECTED && msg.arg2 == 0) {
                    return;
                }

                if (!enabled) {
                    return;
                }
                if (needRetry) {
                    scheduleRetry();
                } else {
                    restoreNormalSchedule();
                }
            }
        }
    };

    /**
     * Falls back to the version bundled in assets when nothing is stored, and persists it. If that
     * also yields 0, the lookup repeats on every call.
     */
    private int getSoVersion() {
        int version = prefs.getInt(UPDATE_VER_CODE_KEY, 0);
        if (version == 0) {
            version = CommonUtils.getAssetsVersionCode(context);
            prefs.edit().putInt(UPDATE_VER_CODE_KEY, version).apply();
        }
        return version;
    }

    /**
     * Asks the runtime through reflection whether the process is 64-bit. Any failure or
     * non-Boolean result reports false, so the request then says osbit=32.
     */
    private static final boolean is64Bit() {
        try {
            Class class1 = Class.forName("dalvik.system.VMRuntime");
            Object runtime = ReflectionUtils.invokeDeclaredMethod(class1, "getRuntime", null, new Class[0], new Object[0]);
            Object result = ReflectionUtils.invokeDeclaredMethod(runtime.getClass(), "is64Bit", runtime, new Class[0], new Object[0]);
            if (result instanceof Boolean) {
                return (boolean) result;
            }
        } catch (Throwable e) {
            LogUtils.error("[" + TAG + ".sceUpgradeHandle]", e);
        }
        return false;
    }

    /**
     * baseUrl already contains "?module=sce", so each parameter is appended with "&". For example,
     * at timestamp 1000 the sign is the MD5 of "1000sce1.0".
     */
    private String buildRequestUrl() {
        long timestamp = System.currentTimeMillis() / 1000;
        String sign = CommonUtils.getMd5((timestamp + "sce1.0").getBytes());
        int bit = is64Bit() ? 64 : 32;
        String url = baseUrl + "&verCode=" + localVersion + "&sdk=" + 37 + "&aver=1.0&tm=" + timestamp + "&sign=" + sign + "&osbit=" + bit;
        return url;
    }

    /**
     * Missing map keys leave the matching fields null, and those nulls are then sent as request
     * headers. A null map keeps the defaults. The configured host is used only if HostCheck
     * accepts it; otherwise a fixed fallback host is used.
     */
    public void init(Context context, SharedPreferences prefs, Map<String, String> map) {
        this.context = context;
        this.prefs = prefs;
        if (map != null) {
            this.appId = map.get("app_id");
            this.uuid = map.get("uuid");
            this.channel = map.get("app_channel");
            this.uid = map.get("uid");
        }
        baseUrl = ServerOverride.rewrite(HostCheck.isValidHost(ServiceHelper.host) ? String.format("https://%s/api/v1/plugin?module=sce", ServiceHelper.host) : String.format("https://%s/api/v1/plugin?module=sce", "api.service.example"));
        if (HostCheck.isValidHost(ServiceHelper.logHost)) {
            reportUrl = ServerOverride.rewrite(String.format("http://%s/act?tag=plugin&ver=1", ServiceHelper.logHost));
        }
        localVersion = getSoVersion();
        // A Context.getDir directory private to the app, created if absent. Both the temp file and
        // the upgrade file go there.
        storeDir = context.getDir("datas", Context.MODE_PRIVATE).getAbsolutePath();
    }

    /**
     * A cancelled TimerTask cannot be scheduled again, so every restart builds a fresh one.
     */
    private void createTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                checkUpgrade();
            }
        };
    }

    /**
     * Does nothing when both timer and task already exist. stopTimer clears both, which lets a
     * later call reschedule with the current delayMs and intervalMs. Timer.schedule throws if the
     * task was already scheduled or the timer was cancelled; that exception is caught and logged
     * here.
     */
    public void startTimer() {
        if (timer != null && timerTask != null) {
            return;
        }
        try {
            if (timer == null) {
                timer = new Timer();
            }
            if (timerTask == null) {
                createTimerTask();
            }
            // Fixed-delay repetition. The first check runs after delayMs, and each later one runs
            // intervalMs after the previous run started.
            timer.schedule(timerTask, delayMs, intervalMs);
            LogUtils.debug("[UpgradeTask.startTimerTask]");
        } catch (Exception e) {
            LogUtils.error("[UpgradeTask.startTimerTask] failed: " + e.toString());
        }
    }

    public void stopTimer() {
        try {
            // Drops queued result messages so that a stale one cannot reschedule after the stop.
            handler.removeMessages(UPDATE_MSG_RESULT_RESISTANCE);
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            LogUtils.debug("[UpgradeTask.stopTimerTask]");
        } catch (Exception e) {
            LogUtils.error("[UpgradeTask.stopTimerTask] failed: " + e.toString());
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOnUpgradeListener(UpgradeListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the Timer's own thread, so the blocking HTTP call stays off the handler thread. An
     * empty body is treated as a network failure and switches the timer to retry mode.
     */
    private void checkUpgrade() {
        String fullUrl = buildRequestUrl().trim();
        LogUtils.debug("[UpgradeTask.startUpgradeEngine] start sce upgrade request, url: " + fullUrl);
        needRetry = false;
        Map<String, String> headers = new HashMap<>();
        headers.put("appid", appId);
        headers.put("marketChannelName", channel);
        headers.put("uuid", uuid);

        String jsonData = CommonUtils.doHttpGet(fullUrl, headers);
        if (TextUtils.isEmpty(jsonData)) {
            LogUtils.debug("[UpgradeTask.startUpgradeEngine] end sce upgrade request get json is null");
            if (listener != null) {
                listener.onUpgradeComplete(false);
            }
            needRetry = true;
            // needRetry is set before posting, so the handler sees it when it processes this
            // message.
            handler.sendMessage(handler.obtainMessage(UPDATE_MSG_RESULT_RESISTANCE, NETWORK_DISCONNECTED, -1));
            return;
        }
        LogUtils.debug("[UpgradeTask.startUpgradeEngine] end sce upgrade request get json data success,json content: " + jsonData);
        handleResponse(jsonData);
    }

    /**
     * errCode 0 means a file is offered, and 5 is reported as success without any download. Any
     * other code is a failure that keeps the normal schedule. Any exception, such as a missing
     * JSON key, ends up in the catch as result -1, also without retry.
     */
    private void handleResponse(String jsonData) {
        try {
            responseJson = new JSONObject(jsonData);
            int code = responseJson.getInt("errCode");
            LogUtils.info("[UpgradeTask.sceUpgradeHandle] detected sce upgrade response json data,code value: " + code);
            if (code != 0 && code != 5) {
                if (listener != null) {
                    listener.onUpgradeComplete(false);
                }
                handler.sendMessage(handler.obtainMessage(UPDATE_MSG_RESULT_RESISTANCE, NETWORK_DISCONNECTED, -1));
                return;
            }
            if (code == 5) {
                if (listener != null) {
                    listener.onUpgradeComplete(true);
                }
                handler.sendMessage(handler.obtainMessage(UPDATE_MSG_RESULT_RESISTANCE, NETWORK_DISCONNECTED, 1));
                return;
            }
            // From here on responseJson holds only the "data" object, not the whole response.
            responseJson = responseJson.getJSONObject("data");
            JSONObject dataJson = responseJson;
            remoteVersion = dataJson.getInt("verCode");
            LogUtils.info("[UpgradeTask.sceUpgradeHandle] detected sce upgrade response json data,upgrade version: " + remoteVersion + ",local version: " + localVersion);
            // Interim report of the parsed version. The handler returns after reporting it, so
            // scheduling is decided only by the final message.
            handler.sendMessage(handler.obtainMessage(UPDATE_MSG_RESULT_RESISTANCE, NETWORK_DISCONNECTED, 0));

            // The "" + prefix turns these values into strings, and getString already throws if a
            // key is missing.
            String soFileMd5Value = "" + dataJson.getString("fileMd5");
            String soIsZip = "" + dataJson.getString("fileType");
            String url = "" + dataJson.getString("fileUrl");
            LogUtils.debug("[UpgradeTask.sceUpgradeHandle] start download file request,url: " + url);
            long startTime = System.currentTimeMillis();
            // Blocks for up to about 120 s. Of the failures after this point, only a null download
            // sets needRetry.
            byte[] bytes = downloadFile(url);
            if (bytes == null) {
                LogUtils.debug("[UpgradeTask.sceUpgradeHandle] end download file failed");
                if (listener != null) {
                    listener.onUpgradeComplete(false);
                }
                needRetry = true;
                handler.sendMessage(handler.obtainMessage(UPDATE_MSG_RESULT_RESISTANCE, NETWORK_CONNECTED, -2));
                return;
            } else {
                LogUtils.info("[UpgradeTask.sceUpgradeHandle] end download file success,time consuming: " + (System.currentTimeMillis() - startTime));
                LogUtils.info("[UpgradeTask.sceUpgradeHandle] start file md5 checkout...");
                // This first digest only checks that hashing works. The digest compared with the
                // expected value is computed after any decompression.
                String soDownloadMd5Value = CommonUtils.getMd5(bytes);
                if (soDownloadMd5Value == null) {
                    LogUtils.debug("[UpgradeTask.sceUpgradeHandle] download data not find");
                    if (listener != null) {
                        listener.onUpgradeComplete(false);
                    }
                    handler.sendMessage(handler.obtainMessage(UPDATE_MSG_RESULT_RESISTANCE, NETWORK_CONNECTED, -3));
                    return;
                } else {
                    long startTime2 = System.currentTimeMillis();
                    // Only "gz" triggers decompression; every other fileType value is saved as
                    // downloaded.
                    if ("gz".equals(soIsZip)) {
                        LogUtils.info("[UpgradeTask.sceUpgradeHandle] start decompress gz file...");
                        bytes = CommonUtils.decompressGzip(bytes);
                        if (bytes == null) {
                            LogUtils.debug("[UpgradeTask.sceUpgradeHandle] end decompress gz file failed");
                            if (listener != null) {
                                listener.onUpgradeComplete(false);
                            }
                            handler.sendMessage(handler.obtainMessage(UPDATE_MSG_RESULT_RESISTANCE, NETWORK_CONNECTED, -4));
                            return;
                        } else {
                            LogUtils.info("[UpgradeTask.sceUpgradeHandle] end decompress gz file success,time consuming: " + (System.currentTimeMillis() - startTime2));
                        }
                    }
                    LogUtils.info("[UpgradeTask.sceUpgradeHandle] start so file md5 checkout...");
                    soDownloadMd5Value = CommonUtils.getMd5(bytes);
                    // The expected MD5 is compared with the final bytes, ignoring case, so an
                    // uppercase hex digest still matches. A missing or empty expected value fails
                    // with -6.
                    if (TextUtils.isEmpty(soFileMd5Value) || !soFileMd5Value.equalsIgnoreCase(soDownloadMd5Value)) {
                        LogUtils.debug("[UpgradeTask.sceUpgradeHandle] end so file md5 error,soFileMd5Value: " + soFileMd5Value + ",soDownloadMd5Value: " + soDownloadMd5Value);
                        if (listener != null) {
                            listener.onUpgradeComplete(false);
                        }
                        handler.sendMessage(handler.obtainMessage(UPDATE_MSG_RESULT_RESISTANCE, NETWORK_CONNECTED, -6));
                    } else {
                        LogUtils.info("[UpgradeTask.sceUpgradeHandle] end so file md5 checkout success");
                        String path = storeDir + File.separator + SO_TEMP_FILE_NAME;
                        LogUtils.info("[UpgradeTask.sceUpgradeHandle] start save the so file to local,storePath: " + path);
                        startTime = System.currentTimeMillis();
                        boolean boo = CommonUtils.saveFileToLocal(path, bytes);
                        if (!boo) {
                            LogUtils.debug("[UpgradeTask.sceUpgradeHandle] end save the so file to local failed");
                            if (listener != null) {
                                listener.onUpgradeComplete(false);
                            }
                            handler.sendMessage(handler.obtainMessage(UPDATE_MSG_RESULT_RESISTANCE, NETWORK_CONNECTED, -7));
                            return;
                        }
                        LogUtils.debug("[UpgradeTask.sceUpgradeHandle] end sava the so file to local success,time consuming: " + (System.currentTimeMillis() - startTime));
                        String rename = storeDir + File.separator + SO_UPGRADE_FILE_NAME;
                        File originalFile = new File(path);
                        File destFile = new File(rename);
                        // A failed rename is logged only. The version below is still stored.
                        if (!originalFile.renameTo(destFile)) {
                            LogUtils.error("[UpgradeTask.sceUpgradeHandle] rename failed: " + path + " => " + rename);
                        }
                        LogUtils.debug("[UpgradeTask.sceUpgradeHandle] file rename: " + path + " => " + rename);
                        // Persisting the new version makes the next request send it as verCode.
                        localVersion = remoteVersion;
                        prefs.edit().putInt(UPDATE_VER_CODE_KEY, localVersion).apply();
                        if (listener != null) {
                            listener.onUpgradeComplete(true);
                        }
                        handler.sendMessage(handler.obtainMessage(UPDATE_MSG_RESULT_RESISTANCE, NETWORK_CONNECTED, 0));
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error("[UpgradeTask.sceUpgradeHandle] " + e.toString());
            if (listener != null) {
                listener.onUpgradeComplete(false);
            }
            handler.sendMessage(handler.obtainMessage(UPDATE_MSG_RESULT_RESISTANCE, NETWORK_CONNECTED, -1));
        }
    }

    /**
     * Returns the whole body in memory, or null on connection failure, a non-200 status, an
     * exception or timeout. Each read may block up to 120 s, and the loop also stops once 120 s
     * have passed in total.
     */
    private byte[] downloadFile(String url) {
        HttpURLConnection conn = null;
        BufferedOutputStream bos = null;
        InputStream in = null;
        ByteArrayOutputStream baos = null;
        byte[] data = null;
        try {
            conn = CommonUtils.createHttpConnection(url, null);
            if (conn == null) {
                return null;
            }
            conn.setReadTimeout(120000);
            int responseCode = conn.getResponseCode();
            LogUtils.info("[" + TAG + ".downloadFile] gz file download request responseCode value: " + responseCode);
            if (200 == responseCode) {
                // getContentLength returns -1 when the length is unknown; the totalLength > 0
                // check then skips progress callbacks.
                float totalLength = conn.getContentLength();
                in = conn.getInputStream();
                baos = new ByteArrayOutputStream();
                bos = new BufferedOutputStream(baos);
                byte[] buffer = new byte[10240];
                int available;
                float downloaded = 0.0F;
                boolean timedOut = false;
                long startTime = System.currentTimeMillis(), beginTime = startTime;
                while ((available = in.read(buffer)) != -1) {
                    bos.write(buffer, 0, available);
                    downloaded += (float) available;
                    if (listener != null && totalLength > 0) {
                        // For example, 500,000 of 2,000,000 bytes gives 25. Callbacks are
                        // throttled to at most one every 500 ms, so intermediate values can be
                        // skipped.
                        int process = Double.valueOf(100.0F * downloaded / totalLength).intValue();
                        if (System.currentTimeMillis() - beginTime > 500) {
                            listener.onDownloadProgress(process);
                            beginTime = System.currentTimeMillis();
                        }
                    }
                    // 下载总耗时超过 120s 视为失败
                    if (System.currentTimeMillis() - startTime > 120000 * 1) {
                        timedOut = true;
                        break;
                    }
                }
                // A timed-out transfer discards the partial bytes, so data stays null.
                if (!timedOut) {
                    bos.flush();
                    data = baos.toByteArray();
                }
            }
        } catch (Exception e) {
            LogUtils.error("[" + TAG + ".downloadFile] " + e.toString());
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                LogUtils.error("[" + TAG + ".downloadFile] " + e.toString());
            }
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                LogUtils.error("[" + TAG + ".downloadFile] " + e.toString());
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                LogUtils.error("[" + TAG + ".downloadFile] " + e.toString());
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return data;
    }

    /**
     * 如果升级异常后，每60s重试一次升级
     */
    private void scheduleRetry() {
        stopTimer();
        delayMs = ONE_MINUTE;
        intervalMs = ONE_MINUTE;
        startTimer();
    }

    /**
     * 升级完毕（无论成功或是失败），恢复为默认的schedule
     */
    protected void restoreNormalSchedule() {
        // Acts only when the timer is in retry mode. A normal run leaves the running schedule
        // alone, while leaving retry mode waits a full three hours before the next check.
        if (intervalMs == ONE_MINUTE) {
            stopTimer();
            delayMs = UPGRADE_INTERVAL;
            intervalMs = UPGRADE_INTERVAL;
            startTimer();
        }
    }

    /**
     * The upload runs on a new thread so the handler thread never waits on the network. Reports
     * are sent only when reportUrl was set in init.
     */
    private void reportResult(int netType, int code) {
        if (reportUrl != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.reportData(reportUrl, buildReportJson(netType, code));
                }
            }).start();
        }
    }

    /**
     * "act" receives the message's network flag and "ret" its result code. "net" is the value last
     * given to setNetType, or 0 if none was given. On any JSON error the method returns null,
     * which is then passed to reportData as is.
     */
    private String buildReportJson(int netType, int code) {
        try {
            JSONObject json = new JSONObject();
            json.put("uid", uid);
            json.put("uuid", uuid);
            json.put("appid", appId);
            json.put("appver", "");

            JSONObject elemJson = new JSONObject();
            elemJson.put("id", "upgrade");
            elemJson.put("module", "sce");
            elemJson.put("act", netType);
            elemJson.put("ret", code);
            elemJson.put("net", this.netType);
            // The device strings are URL-encoded with the platform default charset before they are
            // placed in the JSON.
            elemJson.put("osver", URLEncoder.encode(Build.VERSION.RELEASE));
            elemJson.put("vendor", URLEncoder.encode(Build.MANUFACTURER));
            elemJson.put("model", URLEncoder.encode(Build.MODEL));
            elemJson.put("lver", localVersion);
            elemJson.put("sver", remoteVersion);

            JSONArray elJson = new JSONArray();
            elJson.put(elemJson);
            json.put("el", elJson);
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 设置网络类型<br/>
     *
     * @param netType int
     */
    public void setNetType(int netType) {
        // 1 takes the local MAC address and 2 the Wi-Fi MAC address through the context. Any other
        // value only records the type, so context must already be set by init for type 2.
        this.netType = netType;
        if (netType == 1) {
            deviceId = CommonUtils.getLocalMacAddress();
        } else if (netType == 2) {
            deviceId = CommonUtils.getWifiMacAddress(context);
        }
    }
}
