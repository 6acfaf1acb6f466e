/*
 * Launches the WeChat app, optionally straight into its scanner, and saves a bitmap to the
 * gallery. The launch methods check that the package is installed, then start WeChat's launcher
 * activity by explicit component, toasting when it is absent; the save helper reports success as 1
 * and any failure as 0.
 */
package app.wechat

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.hv.overseas.hltv.util.AppUtils2
import com.hv.overseas.hltv.util.ImageSaver
import com.hv.overseas.hltv.widget.toast.CommonToast

class WeChatLauncher {
    companion object {
        //打开微信扫一扫
        fun openWeChatScan(context: Context) {
            val WECHAT_PACKAGE = "com.tencent.mm"

            if (AppUtils2.isAppInstalled(context, WECHAT_PACKAGE)) {
                val intent = Intent(Intent.ACTION_VIEW)
                val cmp = ComponentName(
                    WECHAT_PACKAGE,
                    "com.tencent.mm.ui.LauncherUI"
                )
                intent.component = cmp
                // This extra is the only thing that distinguishes the scan entry from openWeChat's
                // otherwise identical intent.
                intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
                // NEW_TASK allows starting from a non-Activity context such as the application.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            }else{
                CommonToast.showToast("未安装微信")
            }
        }

        //打开微信
        fun openWeChat(context: Context) {
            val WECHAT_PACKAGE = "com.tencent.mm"

            if (AppUtils2.isAppInstalled(context, WECHAT_PACKAGE)) {
                val intent = Intent(Intent.ACTION_VIEW)
                val cmp = ComponentName(
                    WECHAT_PACKAGE,
                    "com.tencent.mm.ui.LauncherUI"
                )
                intent.component = cmp
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            }else{
                CommonToast.showToast("未安装微信")
            }
        }

        //保存Bitmap到相册
        suspend fun saveBitmapToGallery(context: Context, bitmap: Bitmap?): Int {

            // A null bitmap skips saving and returns 0.
            if (bitmap != null) {

                try {

                    // The timestamp makes file names differ between saves made in different
                    // milliseconds.
                    val photoUri = ImageSaver.saveBitmap(
                        bitmap, context, "wechat_pay_img_${System.currentTimeMillis()}.jpg",
                        null, 0
                    )

                    return if (photoUri != null) 1 else 0

                } catch (e: Exception) {
                    // Exceptions are swallowed after printing, so callers only see 0.
                    e.printStackTrace()
                }
            }
            return 0
        }
    }
}
