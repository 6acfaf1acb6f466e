/*
 * Keeps plugin jars in the app-private dex directory current from an update server. checkUpdate
 * takes the caller's version code or reads the installed jar's manifest. It then asks the server
 * through fetchUpdateInfo, and on an answer calls downloadAndInstall, which downloads to a cache
 * temp file, checks its MD5 and renames it over the jar. The single shared instance keeps the
 * latest UpdateResult in lastResult. fetchUpdateInfo writes messages and CheckFailed into it, and
 * checkUpdate reads that status to pick the outcome.
 */
package com.ralredor.spider.sdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.GZIPInputStream;

import app.net.ServerOverride;
import app.plugin.MediaItem;
import app.plugin.SpiderVersionReader;

import hashing.HashUtil;
import app.util.StringUtils;
import util.IoUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginUpdater {
    private static int bufferSize = 4096;
    private static String apiUrlTemplate = "https://api.plugin-server.example/api/v1/plugin?module=%s&verCode=%s";
    private static PluginUpdater instance = new PluginUpdater();
    /**
     * Replaced at the start of each checkUpdate; fetchUpdateInfo and checkUpdate then both write
     * into it.
     */
    private UpdateResult lastResult = new UpdateResult(UpdateResult.Status.UnKnownError);
    /**
     * Set by setServer and applied to every check request; null means no extra headers.
     */
    private Map<String, String> headers;

    private PluginUpdater() {
    }

    /**
     * Copies until end of stream without closing either side; callers own both streams.
     */
    private void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[bufferSize];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Returns false on any exception, which may leave a partly written file for the caller to
     * remove, and true only once the whole body is written and flushed.
     */
    private boolean downloadFile(String url, boolean isGzip, File file) {
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            URL downloadUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            if (isGzip) {
                is = new GZIPInputStream(connection.getInputStream());
            } else {
                is = connection.getInputStream();
            }
            //创建父目录
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            //写入文件
            fos = new FileOutputStream(file);
            copyStream(is, fos);
            fos.flush();
        } catch (Exception e) {
            return false;
        } finally {
            IoUtil.close(is);
            IoUtil.close(fos);
        }

        return true;
    }

    /**
     * Follows at most one 301, 302 or 303 redirect by hand, reapplying the headers and passing any
     * Set-Cookie on as Cookie. If Location is not an http(s) URL, the first connection is returned
     * unchanged.
     */
    private HttpURLConnection openConnection2(String url, Map<String, String> headers) throws Exception {
        URL _url = new URL(url);
        HttpURLConnection con = (HttpURLConnection) _url.openConnection();
        configureConnection(con, headers);
        int code = con.getResponseCode();
        if (code == HttpURLConnection.HTTP_MOVED_TEMP
                || code == HttpURLConnection.HTTP_MOVED_PERM
                || code == HttpURLConnection.HTTP_SEE_OTHER
                ) {
            String new_url = con.getHeaderField("Location");
            if (URLUtil.isNetworkUrl(new_url)) {
                String cookie = con.getHeaderField("Set-Cookie");
                con = (HttpURLConnection) new URL(new_url).openConnection();
                configureConnection(con, headers);
                if (!TextUtils.isEmpty(cookie)) {
                    con.setRequestProperty("Cookie", cookie);
                }
            }
        }
        return con;
    }

    /**
     * The jar itself may not exist yet; callers check.
     */
    public static File getJarFile(Context c, String name) {
        File f = c.getDir("dex", Context.MODE_PRIVATE);
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(f, name + ".jar");
        return f;
    }

    public static PluginUpdater getInstance() {
        return instance;
    }

    /**
     * tm is Unix seconds and sign is the MD5 of tm, module and aver joined, so tm 12345 with
     * module glb signs 12345glb1.0.
     */
    private String buildCheckUrl(String module, String verCode) {
        long tm = System.currentTimeMillis() / 1000;
        String aver = "1.0";
        String str = tm + module + aver;
        String sign = HashUtil.md5(str);
        return ServerOverride.rewrite(String.format(apiUrlTemplate, module, verCode) + "&aver=" + aver + "&tm=" + tm + "&sign=" + sign);
    }

    /**
     * Returns null when errCode is not 0, and missing fields throw JSONException. fileUrl goes
     * into name, fileMd5 into url and fileType into cover, and downloadAndInstall reads them back
     * the same way, so both must change together.
     */
    private MediaItem parseUpdateInfo(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject.getInt("errCode") == 0) {
            //ok
            MediaItem item = new MediaItem();
            JSONObject dataObject = jsonObject.getJSONObject("data");
            String url = dataObject.getString("fileUrl");
            String md5 = dataObject.getString("fileMd5");
            String fileType = dataObject.getString("fileType");
            String moduleVersion = dataObject.getString("version");
            int moduleVerCode = dataObject.getInt("verCode");

            item.setName(url);
            item.setUrl(md5);
            item.setCover(fileType);
            item.setTitle(moduleVersion);
            item.setDuration(moduleVerCode);
            item.setEnabled(true);
            return item;
        } else {
            return null;
        }
    }

    /**
     * Decodes with the platform default charset. Any read or gzip error gives an empty string,
     * which parseUpdateInfo rejects with JSONException.
     */
    private String readResponse(InputStream inputStream, boolean isGzip) {
        ByteArrayOutputStream bos = null;
        InputStream gis = null;
        try {
            bos = new ByteArrayOutputStream();
            if (isGzip)
                gis = new GZIPInputStream(inputStream);
            else
                gis = inputStream;
            byte[] buffer = new byte[bufferSize];
            int len;
            while ((len = gis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toString();
        } catch (Exception ex) {
            return "";
        } finally {
            IoUtil.close(bos);
            IoUtil.close(gis);
        }
    }

    /**
     * Caller headers are set after the defaults, so one named Accept-Charset replaces the default.
     */
    private static void configureConnection(HttpURLConnection con, Map<String, String> headers) throws ProtocolException {
        con.setRequestMethod("GET");
        con.setRequestProperty("Accept-Charset", "UTF-8");
        con.setReadTimeout(10000);
        con.setConnectTimeout(5000);
        if (null != headers && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                con.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * A missing jar, manifest or attribute, or a non-numeric value, leaves the default 1. For
     * module glb a result of 1 is then replaced by SpiderVersionReader's code, even when the
     * manifest really says 1.
     */
    public int getInstalledVersion(Context c, String module) {
        File jarFile = getJarFile(c, module);
        int verCode = 1;
        if (jarFile.exists()) {
            JarFile jar = null;
            try {
                jar = new JarFile(jarFile);
                Manifest manifest = jar.getManifest();
                Attributes attributes = manifest.getMainAttributes();
                String value = attributes.getValue("Jar-VersionCode");
                verCode = Integer.parseInt(value);
            } catch (Exception ex) {
            } finally {
                if (jar != null) {
                    try {
                        jar.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        // 未读到版本号时，glb模块回退到应用自带的版本号
        if (verCode == 1 && module.equals("glb")) {
            verCode = SpiderVersionReader.getVersionCode(c);
        }
        return verCode;
    }

    /**
     * Status ends as CheckFailed when the request failed, None when the server returned no item,
     * Success with the item after a verified install, otherwise DownloadFailed.
     */
    public UpdateResult checkUpdate(Context c, String module, String appFullVerCode) {
        lastResult = new UpdateResult(UpdateResult.Status.UnKnownError);
        String verCode = "";
        if (TextUtils.isEmpty(appFullVerCode)) {
            verCode += getInstalledVersion(c, module);
        } else
            verCode = appFullVerCode;
        MediaItem item = fetchUpdateInfo(module, verCode);
        // fetchUpdateInfo sets CheckFailed only when its loop ends without returning, so any other
        // status means the server answered.
        if (lastResult.getStatus() != UpdateResult.Status.CheckFailed) {
            if (item == null || !item.isEnabled()) {
                lastResult.setStatus(UpdateResult.Status.None);
            } else if (downloadAndInstall(c, module, item)) {
                lastResult.setStatus(UpdateResult.Status.Success);
                lastResult.setItem(item);
            } else {
                lastResult.setStatus(UpdateResult.Status.DownloadFailed);
            }
        }
        return lastResult;
    }

    /**
     * Returns the parsed item, or null for a nonzero errCode; every other outcome records a
     * message, sets CheckFailed and returns null.
     */
    public MediaItem fetchUpdateInfo(String module, String verCode) {
        String url = buildCheckUrl(module, verCode);
        HttpURLConnection con = null;
        boolean isTry = false;
        int tryCnt = 0;
        // isTry is never cleared, so after one UnknownHostException every later failure, even a
        // non-200 code, retries too, up to three attempts in all.
        do {
            tryCnt++;
            con = null;
            try {
                con = openConnection2(url, headers);
                int resCode = con.getResponseCode();
                if (resCode == HttpURLConnection.HTTP_OK) {
                    String header = con.getHeaderField("Content-Encoding");
                    boolean isGzip = false;
                    if (!TextUtils.isEmpty(header) && header.toLowerCase().contains("gzip"))
                        isGzip = true;
                    String resStr = readResponse(con.getInputStream(), isGzip);
                    return parseUpdateInfo(resStr);
                } else {
                    lastResult.setMessage("Exception response code : " + resCode);
                }
            } catch (UnknownHostException e) {
                // 域名解析失败时改用IP重试
                Uri uri = Uri.parse(url);
                String host = uri.getAuthority();
                String ip = "203.0.113.10";
                url = ServerOverride.rewrite(url.replace(host, ip));
                isTry = true;
            } catch (IOException ioe) {
                lastResult.setMessage(ioe.getMessage());
            } catch (JSONException je) {
                lastResult.setMessage(je.getMessage());
            } catch (Exception ex) {
                lastResult.setMessage(Log.getStackTraceString(ex));
            } finally {
                // Also runs before the return inside try, so the connection is released on every
                // path.
                try {
                    if (con != null)
                        con.disconnect();
                } catch (Exception ex) {
                }
            }
        } while (isTry && tryCnt < 3);
        lastResult.setStatus(UpdateResult.Status.CheckFailed);
        return null;
    }

    public void setServer(String server, Map<String, String> headers) {
        if (!StringUtils.isEmpty(server) && server.contains("://"))
            apiUrlTemplate = server + "/api/v1/plugin?module=%s&verCode=%s";
        this.headers = headers;
    }

    /**
     * Installs only a complete download whose MD5 matches; renameTo returning false counts as
     * failure. Only a file type of exactly gz selects gunzip.
     */
    public boolean downloadAndInstall(Context c, String module, MediaItem item) {
        File dex = getJarFile(c, module);
        File tmp = new File(c.getCacheDir(), module + ".tmp");
        boolean isGzip = "gz".equals(item.getCover());
        boolean isOk = downloadFile(item.getName(), isGzip, tmp);
        boolean installed = false;

        if (isOk && HashUtil.checkMd5(tmp, item.getUrl())) {
            installed = tmp.renameTo(dex);
        }

        // Clears leftovers after a failed download, hash mismatch or failed rename; a successful
        // rename has already moved the file away.
        if (tmp.exists() && tmp.isFile()) {
            tmp.delete();
        }

        return installed;
    }

}
