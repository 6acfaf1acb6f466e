/*
 * Opens an installed app, sends the user to Google Play, or downloads and installs an APK. It also
 * appends signed query parameters to request URLs and caches operator image settings. The
 * file-level downloading flag and pendingApk carry state from downloadApk and its listener
 * callbacks to installApkIfAllowed, which runs when the install-permission screen returns with
 * request code 85632. Signing reads the stored token, the user id and the server time, and returns
 * an empty string on failure.
 */
@file:JvmName("CoreUtilKt")

package com.hv.overseas.hltv.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Base64
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.net.RetrofitManager
import app.session.SettingsPrefs
import app.storage.MmkvStore
import com.hv.overseas.hltv.TelneRiaApp
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.net.kt.newApi
import com.hv.overseas.hltv.widget.toast.CommonToast
import hashing.HashUtil
import java.io.File
import java.math.BigInteger
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Blocks a second download from starting. It is set before the request and cleared on either
 * outcome.
 */
private var downloading = false
/**
 * Holds the downloaded APK so installApkIfAllowed can install it once the permission result comes
 * back.
 */
private var pendingApk: File? = null

/**
 * Tries three routes in order: launch the installed package, open Google Play if it is installed,
 * otherwise download from downloadUrl. An empty package name or a null package list ends it
 * without any message.
 */
fun launchOrInstall(
    context: Context,
    packageName: String?,
    downloadUrl: String?,
    url: String?
) {
    if (packageName.isNullOrEmpty()) return
    val names = AppUtils.getInstalledPackageNames(context) ?: return

    // 已安装，直接打开
    if (packageName in names) {
        // When url is given, it becomes both the intent data and a "url" extra. NEW_TASK lets this
        // start from a non-Activity context. If there is no launch intent, nothing starts, but the
        // function still returns.
        context.packageManager.getLaunchIntentForPackage(packageName)?.apply {
            if (!url.isNullOrEmpty()) {
                data = Uri.parse(url)
                putExtra("url", url)
            }
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
        }
        return
    }

    // 已安装 Google Play，跳转应用市场
    if ("com.android.vending" in names) {
        openMarket(context, packageName)
        return
    }

    // 未安装且允许下载
    if (downloadUrl.isNullOrEmpty() || !downloadUrl.startsWith("http")) return
    downloadApk(context, downloadUrl)
}

fun openMarket(context: Context, packageName: String) {
    try {
        if (context.packageName != null) {
            val uri = Uri.parse("market://details?id=${packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage("com.android.vending")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}

fun setDownloading(downloading: Boolean) {
    // The qualified name is needed because the parameter shadows the top-level property.
    com.hv.overseas.hltv.util.downloading = downloading
}

fun setPendingApk(pendingApk: File?) {
    com.hv.overseas.hltv.util.pendingApk = pendingApk
}

/**
 * 后台下载apk并安装
 */
fun downloadApk(context: Context, downloadUrl: String) {
    if (downloading) {
        CommonToast.showToast("后台下载中")
        return
    }
    // Only a BaseNewActivity can host the install step. Any other context returns before the flag
    // is set, so no download starts.
    val activity = context as? BaseNewActivity ?: return
    downloading = true
    CommonToast.showToast("后台下载中")
    FileDownloader.getInstance().download(
        downloadUrl,
        object : FileDownloader.DownloadListener2 {
            override fun onFailure2() {
                setDownloading(false)
                CommonToast.showToast("下载失败")
            }

            override fun onSuccess(s: String?) {
                setDownloading(false)
                // s is the file path reported by the downloader. A path with no file behind it is
                // treated as a failure.
                val file = File(s)
                if (!file.exists()) {
                    CommonToast.showToast("下载失败")
                    return
                }
                setPendingApk(file)
                // 85632 is the same request code that installApkIfAllowed checks when the
                // permission flow returns.
                AppUtils2.startInstallApk(activity,file,getFileProviderAuthority(),85632)
            }

            override fun onProgress(i: Int) {
                setDownloading(true)
            }
        },
        true
    )
}

/**
 * 下载apk成功后,安装apk需要申请安装权限
 */
@RequiresApi(Build.VERSION_CODES.O)
fun FragmentActivity.installApkIfAllowed(requestCode: Int) {
    // Other request codes are ignored, and so is a missing pending APK. Without permission the
    // user only gets a toast, and pendingApk stays set.
    if (requestCode == 85632) {
        val apk = pendingApk
        if (apk != null) {
            if (packageManager.canRequestPackageInstalls()) {
                AppUtils2.installApk(
                    this,
                    getFileProviderAuthority(),
                    apk
                )
            } else {
                CommonToast.showToast("请允许安装权限")
            }
        }
    }
}

/**
 * Built from the application's package name, so a package "x.y" yields "x.y.fileProvider".
 */
fun getFileProviderAuthority() = "${TelneRiaApp.getInstance().applicationContext?.packageName}.fileProvider"

/**
 * Builds 32 characters, each drawn on its own from the 62 letters and digits with SecureRandom, so
 * characters can repeat.
 */
fun randomString(): String {
    val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    val sb = StringBuilder(32)
    val random = SecureRandom()
    repeat(32) {
        val randomIndex = random.nextInt(chars.length)
        sb.append(chars[randomIndex])
    }
    return sb.toString()
}

fun sha256(inputString: String): String{
    val mDigest =
        try {
            MessageDigest.getInstance("SHA-256")
        } catch (e: Exception) {
            null
        }
    // Hashes the UTF-8 bytes and hex-encodes the 32-byte digest through toHex.
    return toHex(mDigest!!.digest(inputString.toByteArray(StandardCharsets.UTF_8)))
}

@SuppressLint("SuspiciousIndentation")
fun signUrl(url: String): String {
    val authToken = SettingsPrefs.getInstance().getToken()
    if (authToken.isNullOrEmpty()) {
        return ""
    }
    try {
        val keyStr = "YOUR_SIGN_KEY"
        val uuid = AppUtils.getAndroidId(AppContextHolder.getAppContext())
        val now = RetrofitManager.getInstance().serverTime / 1000
        val random = randomString()
        val host = url.replace("https://", "").replace("http://", "")
        val i = host.indexOf("/")
        val j = host.indexOf("?")
        val path = if(j == -1) host.substring(i) else host.substring(i, j)
        val pathSig = Base64.encodeToString((keyStr + path).toByteArray(), Base64.NO_WRAP)
        // Worked example: with now = 1000 and user id 2, the first part is 1000 - 2*427 = 146 and
        // the fourth part is (1000 + 769) * 4 = 7076.
        val sign = HashUtil.hashString("${now - SettingsPrefs.getInstance().getId() * 427}$random$pathSig${(now + 769) * 4}${uuid}android")
        // The token is URL-encoded so that characters such as '+' or '&' cannot break the query.
        val encodedToken = URLEncoder.encode(authToken, "UTF-8")

        // Joins with '&' when the URL already has a query string.
        val urlSplit = if (url.contains("?")) "&" else "?"
        return "$url${urlSplit}sign=$sign&uuid=$uuid&timestamp=$now&random=$random&token=$encodedToken&from=android"
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

@SuppressLint("SuspiciousIndentation")
fun signLiveUrl(liveUrl: String): String {
    val authToken = SettingsPrefs.getInstance().getToken()
    if (authToken.isNullOrEmpty()) {
        return ""
    }
    try {
        val uuid = AppUtils.getAndroidId(AppContextHolder.getAppContext())
        val now = RetrofitManager.getInstance().serverTime / 1000
        val random = randomString()
        val host = liveUrl.replace("https://", "").replace("http://", "")
        val i = host.indexOf("/")
        val j = host.indexOf("?")
        val path = if (j == -1) host.substring(i) else host.substring(i, j)
        val pathSig = FilterDataCache.keyString + path
        val pathSigData = Base64.encodeToString(pathSig.toByteArray(), Base64.NO_WRAP)
        val timesTamp1 = "${((now + 769) * 4)}$random$uuid${now - SettingsPrefs.getInstance().getId() * 427}android$pathSigData"
        val sign0 = HashUtil.hashString(timesTamp1)
        val sign1 = HashUtil.hashString("${sign0+"YOUR_SALT_VALUE${uuid}"}")
        val sign2 = sha256("${sign0+"YOUR_SALT_VALUE${uuid}"}")
        // The sign that is sent is the Int hashCode of the final hash string, so it can be
        // negative.
        val encodedSign = HashUtil.hashString("${sign1.hashCode()}${sign2.hashCode()}").hashCode()
        val encodedToken = URLEncoder.encode(authToken, "UTF-8")

        val uriSplit = if (liveUrl.contains("?")) "&" else "?"
        return "$liveUrl${uriSplit}sign=$encodedSign&uuid=$uuid&timestamp=$now&random=$random&token=$encodedToken&from=android"
    } catch (e: Exception) {
        // Any exception returns "" without logging.
        return ""
    }
}

/**
 * 加载默认图片配置并缓存
 */
fun loadDefaultImageConfig() {
    // Runs fire-and-forget on GlobalScope and does the request on the IO dispatcher. The handler
    // prints any exception, including network failures, so nothing reaches the caller.
    val handler = CoroutineExceptionHandler { _, e -> e.printStackTrace() }
    GlobalScope.launch(handler) {
        val response = withContext(Dispatchers.IO) {
            newApi.getOperateConfig()
        }
        if (response.isSuccess() && !response.data.isNullOrEmpty()) {
            for(result in response.data!!) {
                // Type 1 is stored under the live-source-failure key and type 2 under the VOD VIP
                // key. Other types are skipped, and img is written as received.
                val key = when(result.type) {
                    1 -> "key_live_source_fail_image"
                    2 -> "key_vod_need_vip_image"
                    else -> null
                } ?: continue
                MmkvStore.putValue(key, result.img)
            }
        }
    }
}

/**
 * 直接把 32 位字节数组转为 64 位十六进制（BigInteger 会去前导零）
 */
fun toHex(bs: ByteArray): String = java.lang.String.format("%064x", BigInteger(1, bs))
