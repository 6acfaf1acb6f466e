/*
 * Adapter for the exchange list; each row shows an option's duration label and point cost. The
 * screen registers one callback through setClickListener, and each row's button passes that row's
 * item to it.
 */
package com.hv.overseas.hltv.jf

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.model.bean.JfExchangeDetail

class JfExchangeAdapter() : BaseQuickAdapter<JfExchangeDetail, BaseViewHolder>(R.layout.adapter_item_jf_exchange) {

    /**
     * Holds one callback at a time; a later set replaces the earlier one.
     */
    private var clickListener: ((JfExchangeDetail) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, data: JfExchangeDetail) {
        val exchangeBt = helper.getView<TextView>(R.id.exchangeBt)
        val nameText = helper.getView<TextView>(R.id.nameText)
        val pointText = helper.getView<TextView>(R.id.pointsText)

        nameText.text = "${data.duration}日VIP会员权益"
        pointText.text = data.points.toString()

        // This is set again on every bind, so a recycled view reports its current item. If no
        // listener is set, the tap does nothing.
        exchangeBt.setOnClickListener{
            clickListener?.invoke(data)
        }

    }

    fun setClickListener(listener: ((JfExchangeDetail) -> Unit)?) {
        clickListener = listener
    }
}
