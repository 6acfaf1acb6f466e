/*
 * Shows a share page for a link taken from the launching intent. The link is drawn as a QR code
 * with the app logo, and the page offers to share either a picture of itself or a text message
 * with the link. initViews sets up the recommender line, the QR image and the three buttons, and
 * initData does nothing. Sharing the picture draws the root layout into a bitmap, saves it through
 * ImageSaver and hands the resulting Uri to a send chooser.
 */
package com.hv.overseas.hltv.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.session.SettingsPrefs
import app.util4.Conditionals.choose
import app.util4.lazyNone
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.util.ImageSaver
import com.hv.overseas.hltv.util.QrCodeUtils

class H5ActiveShareActivity : BaseNewActivity() {
    /**
     * A missing intent or extra gives an empty string, which is still put into the QR code and the
     * shared text.
     */
    private val link by lazyNone { intent?.getStringExtra("link") ?: "" }
    private val layoutRoot by lazyNone { findViewById<ConstraintLayout>(R.id.layout_root) }
    private val titleView by lazyNone { findViewById<TextView>(R.id.recommend_text) }
    private val qrImage by lazyNone { findViewById<ImageView>(R.id.qr_img) }
    private val shareImageButton by lazyNone { findViewById<TextView>(R.id.share_image_btn) }
    private val shareTextButton by lazyNone { findViewById<TextView>(R.id.share_text_btn) }
    private val closeButton by lazyNone { findViewById<TextView>(R.id.close_text) }

    override fun getLayoutId(): Int = R.layout.ac_h5_share

    override fun initViews() {
        // Shows the stored email as the recommender, or a fixed fallback name when no email is
        // saved.
        val nickname = choose(SettingsPrefs.getInstance().email.isEmpty(), "您的朋友", SettingsPrefs.getInstance().email)
        titleView.text = "$nickname  推荐"

        val logo = BitmapFactory.decodeResource(resources, R.mipmap.ic_logo)
        // Posted so the view has been laid out and has a real width, which sets the size of the QR
        // bitmap.
        qrImage.post {
            qrImage.setImageBitmap(QrCodeUtils.createQrCodeWithLogo(link, qrImage.width, logo))
        }

        shareImageButton.setOnClickListener {
            // When saving fails the Uri is null and nothing is shared.
            createScreenshotUri()?.also { uri ->
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/jpeg"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                startActivity(Intent.createChooser(intent, "分享"))
            }
        }

        shareTextButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, "送你华视界会员，免费看全网影视，点链接领： $link")
            startActivity(Intent.createChooser(intent, "分享"))
        }

        closeButton.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
    }

    /** 计算图片的长宽，并保存到文件 */
    private fun createScreenshotUri(): Uri? {
        // The bitmap takes the root's current size, and RGB_565 stores no alpha, so any
        // transparent areas are not kept.
        val shareImage = Bitmap.createBitmap(layoutRoot.width, layoutRoot.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(shareImage)

        /** 背景 */
        layoutRoot.draw(canvas)

        /** 保存到文件，返回Uri */
        return try {
            // The millisecond timestamp gives each click its own file name.
            ImageSaver.saveBitmap(shareImage, this, "histar_share_" + System.currentTimeMillis() + ".jpg", null, 100)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from saving is printed and turned into null, so the click handler
            // skips sharing.
            null
        }
    }
}
