/*
 * Shows a QR code built from the "url" intent extra and offers two ways to pay it. One copies the
 * URL and opens WeChat, and the other saves the QR image to the gallery and opens WeChat's
 * scanner. initViews checks the URL first and finishes at once when it is empty. Saving first goes
 * through a storage permission check, and onRequestPermissionsResult resumes the save when the
 * permission is granted. Both paths close the activity only on success.
 */
package com.hv.overseas.hltv.vip.ui

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.util4.lazyNone
import app.wechat.WeChatLauncher
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.util.PermissionChecker
import com.hv.overseas.hltv.util.QrCodeUtils
import com.hv.overseas.hltv.util.StatusBarUtils
import com.hv.overseas.hltv.widget.toast.CommonToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WechatPayActivity : BaseNewActivity() {

    companion object

    /**
     * Set once in initViews and read later by saveQrImage when the image is written.
     */
    private var qrBitmap: Bitmap? = null

    /**
     * Requested only through checkPermissionAndSave.
     */
    private val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private val closeButton: ImageView by lazyNone { findViewById<ImageView>(R.id.close_button)!! }
    private val qrImageView: ImageView by lazyNone { findViewById<ImageView>(R.id.qr_image_view)!! }
    private val saveButton: TextView by lazyNone { findViewById<TextView>(R.id.save_button)!! }
    private val copyButton: TextView by lazyNone { findViewById<TextView>(R.id.copy_button)!! }
    /**
     * Is an empty string when the extra is missing or there is no intent, and initViews treats
     * that as a failed order.
     */
    private val url: String by lazyNone {
        (intent?.getStringExtra("url")) ?: ""
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wechat_pay
    }

    override fun initViews() {

        // The check runs before any QR code or listener is set up. The return is needed because
        // finish does not stop this method.
        if (url.isEmpty()) {
            CommonToast.showToast("下单失败,请重试")
            finish()
            return
        }

        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setLightStatusBar(this, false)

        qrBitmap = QrCodeUtils.createQrCode(url)
        qrImageView.setImageBitmap(qrBitmap)

        closeButton.setOnClickListener(View.OnClickListener {
            finish()
        })

        saveButton.setOnClickListener(View.OnClickListener {
            checkPermissionAndSave()
        })

        copyButton.setOnClickListener(View.OnClickListener {
            copyUrlToClipboard()
        })

    }

    /**
     * Copies the URL, opens WeChat and closes. If any step throws, a toast is shown and the
     * activity stays open so saving the QR code remains possible.
     */
    private fun copyUrlToClipboard() {
        try {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", url)
            clipboard.setPrimaryClip(clip)
            CommonToast.showToast("复制成功！")
            WeChatLauncher.openWeChat(this)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            CommonToast.showToast("复制失败，请重试或保存二维码方式支付")
        }
    }

    /**
     * When the permission is already held the save starts at once. Otherwise the request is made
     * and the save waits for onRequestPermissionsResult.
     */
    private fun checkPermissionAndSave() {
        val apiLevel = Build.VERSION.SDK_INT
        // The storage permission is only requested on API levels 23 to 29
        if (apiLevel >= Build.VERSION_CODES.M && apiLevel < Build.VERSION_CODES.R) {
            if (PermissionChecker.hasPermissions(this, permissions)) {
                saveQrImage()
            } else {
                ActivityCompat.requestPermissions(this, permissions, 545)
            }
        } else {
            saveQrImage()
        }
    }

    /**
     * The loading dialog appears before the coroutine starts. The write runs on the IO dispatcher,
     * and lifecycleScope cancels it if the activity is destroyed.
     */
    private fun saveQrImage() {
        showLoadingDialog("保存中...")
        lifecycleScope.launch {
            val ret = withContext(Dispatchers.IO) {
                WeChatLauncher.saveBitmapToGallery(this@WechatPayActivity, qrBitmap)
            }
            // Keeps the dialog up for one more second after the save returns, before any result is
            // shown.
            delay(1000)
            dismissLoading()
            // A result of 0 counts as failure and keeps the page open. Any other value opens the
            // scanner and finishes.
            if (ret == 0) {
                CommonToast.showToast("保存失败，请检查是否允许了存储权限。")
            } else {
                WeChatLauncher.openWeChatScan(this@WechatPayActivity)
                finish()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code used in checkPermissionAndSave is handled. Just one permission is
        // requested, so only the first result is checked, and an empty array from an interrupted
        // request counts as denied.
        if (requestCode == 545) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveQrImage()
            } else {
                CommonToast.showToast("权限被拒绝,无法保存")
            }
        }
    }

}
