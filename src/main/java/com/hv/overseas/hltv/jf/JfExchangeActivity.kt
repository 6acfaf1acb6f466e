/*
 * Screen that lists the VIP options that can be bought with points and sends an exchange request
 * when a row's button is tapped. The row tap stores the chosen item and calls the view model. The
 * view model's list and message LiveData drive the UI back. On an empty message, the shown balance
 * is reduced locally by the stored item's points, a success dialog opens and user info is
 * refreshed.
 */
package com.hv.overseas.hltv.jf

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.util4.lazyNone
import app.vip.VipStatusManager
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.model.bean.JfExchangeDetail
import com.hv.overseas.hltv.util.StatusBarUtils
import com.hv.overseas.hltv.widget.toast.CommonToast

class JfExchangeActivity : BaseNewActivity() {

    /**
     * The item from the most recent tap; its points are subtracted once the exchange message
     * reports success.
     */
    private var exchangeDetail : JfExchangeDetail? = null
    private val fromFlag by lazyNone { intent?.getBooleanExtra("from", false) ?: false }
    /**
     * Starting balance passed in by the caller; it is 0 when the extra is absent.
     */
    private val jfNum by lazyNone { intent?.getIntExtra("jfNum", 0) ?: 0 }
    private val viewModel by viewModels<JfViewModule>()

    private val backImageView : ImageView by lazyNone { findViewById<ImageView>(R.id.backImageView)!! }
    private val pointsText : TextView by lazyNone { findViewById<TextView>(R.id.pointsText)!! }
    private val recyclerView : RecyclerView by lazyNone { findViewById<RecyclerView>(R.id.recyclerView)!! }

    override fun getLayoutId(): Int = R.layout.activity_jf_exchange_layout

    override fun initData() {
        viewModel.loadJfExchangeList()

        // Each emission replaces the whole adapter list.
        viewModel.exchangeList.observe(this) {
            adapter.setNewData(it)
        }
        // An empty message means the exchange succeeded
        viewModel.exchangeMessage.observe(this) {
            if (it.isEmpty()) {
                if (exchangeDetail != null) {
                    // The new balance is computed from the text on screen, not from the server:
                    // 500 shown with a 200-point item gives 300.
                    val num = pointsText.text.toString().toInt() - exchangeDetail!!.points
                    pointsText.text = num.toString()
                }
                showSuccessDialog()
                // Success is handled locally before this refresh, so the balance text shows the
                // reduced value right away.
                VipStatusManager.refreshUserInfo()
            } else {
                CommonToast.showToast(it)
            }
        }
    }

    override fun initViews() {
        pointsText.text = jfNum.toString()
        backImageView.setOnClickListener{finish()}
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setLightStatusBar(this, false)

        recyclerView.adapter = adapter
        adapter.setClickListener {
            showSuccessDialog()
        }
        // Replaces the listener set above
        adapter.setClickListener {
            exchangeDetail = it
            viewModel.exchangeVip(exchangeDetail!!.id)
        }
    }

    private fun showSuccessDialog() {
        val m1 = supportFragmentManager
        val m2 = "ExchangeSuccessDialog"
        ExchangeSuccessDialog().showSelf(m1,m2)
    }

    /**
     * As a property initializer, this runs at construction, so the adapter exists before initViews
     * and initData use it, even though it is declared below them.
     */
    private val adapter : JfExchangeAdapter = JfExchangeAdapter()


}
