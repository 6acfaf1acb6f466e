/*
 * Shows a share card for either a video or a live channel. The item comes from the shared vodInfo
 * and card values, and the link comes from the launching intent. initViews fills the recommender
 * line and the QR code, then sets the title, cover and badges from whichever value is present, and
 * wires the image, text and close buttons. Sharing the image saves a drawing of the root layout
 * and sends its Uri through a chooser. Sharing text includes the current title and the link.
 * onDestroy clears both shared values.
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
import app.share.card
import app.share.vodInfo
import app.util4.Conditionals.choose
import app.util4.lazyNone
import app.util4.setVisibilityState
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.jf.JfManager
import com.hv.overseas.hltv.util.ImageSaver
import com.hv.overseas.hltv.util.QrCodeUtils
import imageloader.ImageLoadHelper

/**
 * 通用分享页，支持分享点播视频和直播频道两种类型
 */
class ShareActivity : BaseNewActivity() {
    private val link by lazyNone { intent?.getStringExtra("link") ?: "" }
    private val layoutRoot by lazyNone { findViewById<ConstraintLayout>(R.id.layout_root) }
    private val coverImage by lazyNone { findViewById<ImageView>(R.id.cover_img) }
    private val titleText by lazyNone { findViewById<TextView>(R.id.title) }
    private val tvTmdb by lazyNone { findViewById<TextView>(R.id.tmdb_text) }
    private val tvLiving by lazyNone { findViewById<TextView>(R.id.living_text) }
    private val tvDban by lazyNone { findViewById<TextView>(R.id.douban_textV) }
    private val recommendText by lazyNone { findViewById<TextView>(R.id.recommend_text) }
    private val qrImage by lazyNone { findViewById<ImageView>(R.id.qr_img) }
    private val shareImageButton by lazyNone { findViewById<TextView>(R.id.share_image_btn) }
    private val shareTextButton by lazyNone { findViewById<TextView>(R.id.share_text_btn) }
    private val closeButton by lazyNone { findViewById<TextView>(R.id.close_text) }
    private val ivLiveIcon by lazyNone { findViewById<ImageView>(R.id.live_icon_img) }

    private var isLiveMode = false
    private var title: String = ""

    override fun getLayoutId(): Int = R.layout.ac_share

    override fun initViews() {
        // Uses the stored email as the recommender, or a fixed fallback when the email is empty.
        val nickname = choose(SettingsPrefs.getInstance().email.isEmpty(), "您的朋友", SettingsPrefs.getInstance().email)
        recommendText.text = "$nickname  推荐"

        val logo = BitmapFactory.decodeResource(resources, R.mipmap.ic_logo)
        // Posted so qrImage has its laid-out width, which sets the size of the QR bitmap.
        qrImage.post {
            qrImage.setImageBitmap(QrCodeUtils.createQrCodeWithLogo(link, qrImage.width, logo))
        }

        // If card is also set, the card branch below runs afterwards and overwrites the title and
        // cover, so the live channel wins.
        vodInfo?.let { vodInfo ->
            isLiveMode = false
            title = vodInfo.name
            titleText.text = vodInfo.name
            ImageLoadHelper.loadImageFromObject(coverImage, vodInfo.picurl)
            // Both badges start hidden, so a score of zero or below never shows.
            tvTmdb.setVisibilityState(false)
            tvDban.setVisibilityState(false)
            if (vodInfo.tmdbScore > 0f) {
                tvTmdb.setVisibilityState(true)
                // Uses one decimal in the default locale, so 8.46 becomes "8.5".
                tvTmdb.text = String.format("%.1f", vodInfo.tmdbScore)
            }
            if (vodInfo.doubanScore > 0f) {
                tvDban.setVisibilityState(true)
                tvDban.text = String.format("%.1f", vodInfo.doubanScore)
            }
            // Reported each time initViews finds a vodInfo.
            JfManager.reportTask(2)
        }

        card?.let { card ->
            isLiveMode = true
            title = card.name
            titleText.text = card.name
            ImageLoadHelper.loadImageFromObject(coverImage, R.drawable.bg_live)
            ivLiveIcon.setVisibilityState(true)
            // The channel image goes into the small icon, while the cover uses a fixed live
            // background.
            ImageLoadHelper.loadImageFromObject(ivLiveIcon, card.img)
            tvLiving.setVisibilityState(true)
            JfManager.reportTask(3, "")
        }

        shareImageButton.setOnClickListener {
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
            // title holds the name the branches above set last, or stays empty when neither value
            // is set.
            intent.putExtra(Intent.EXTRA_TEXT, "点链接来华视界，和我一起免费看《${title}》:$link")
            startActivity(Intent.createChooser(intent, "分享"))
        }

        closeButton.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here so a later share page does not pick up this item.
        vodInfo = null
        card = null
    }

    /** 计算图片的长宽，并保存到文件 */
    private fun createScreenshotUri(): Uri? {
        // The bitmap matches the root's current size, and RGB_565 stores no alpha channel.
        val shareImage = Bitmap.createBitmap(layoutRoot.width, layoutRoot.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(shareImage)

        /** 背景 */
        layoutRoot.draw(canvas)

        /** 保存到文件，返回Uri */
        return try {
            // The timestamped name keeps each saved file distinct. Any exception is printed and
            // becomes null, so the click handler shares nothing.
            ImageSaver.saveBitmap(shareImage, this, "histar_share_" + System.currentTimeMillis() + ".jpg", null, 100)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
