/*
 * Binds one points-history record per row, filling a time, a name and a signed change value into
 * the row layout.
 */
package com.hv.overseas.hltv.jf

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.model.bean.JfDetailBean
import com.hv.overseas.hltv.util.DateUtils3

class JfDetailAdapter() : BaseQuickAdapter<JfDetailBean, BaseViewHolder>(R.layout.adapter_jf_detail_item) {

    override fun convert(helper: BaseViewHolder, item: JfDetailBean) {
        val timeText = helper.getView<TextView>(R.id.timeText)
        val itemName = helper.getView<TextView>(R.id.itemName)
        val changeText = helper.getView<TextView>(R.id.changeText)
        // The record's time is multiplied by 1000 before formatting.
        timeText.text = DateUtils3.formatDateTime(item.time * 1000)
        itemName.text = item.name
        // Positive changes get an explicit plus sign, so 5 shows "+5", while -3 and 0 keep their
        // own text "-3" and "0".
        changeText.text = if (item.change > 0) "+" + item.change else  item.change.toString()
    }
}
