/*
 * Binds each JfTaskDetail to a task row and shows its title, its points with a plus sign, and a
 * tag label only when iconTitle is non-empty. A tap on the row's status view is passed to
 * onTaskClick, which the host activity sets.
 */
package com.hv.overseas.hltv.jf

import android.widget.TextView
import app.util4.setVisibilityState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.model.bean.JfTaskDetail

class JfAdapter :
    BaseQuickAdapter<JfTaskDetail, BaseViewHolder>(R.layout.item_jf_task){
    var onTaskClick: ((JfTaskDetail) -> Unit)? = null
    override fun convert(helper: BaseViewHolder, item: JfTaskDetail) {
        val taskName = helper.getView<TextView>(R.id.task_name)
        val tvLebal = helper.getView<TextView>(R.id.task_tag)
        val taskJf = helper.getView<TextView>(R.id.jf_num)
        val taskStatusBg = helper.getView<TextView>(R.id.task_status_bg)
        taskName.text = item.title
        // For example, a point of 20 shows as "+20".
        taskJf.text = "+" + item.point
        tvLebal.setVisibilityState(!item.iconTitle.isNullOrEmpty())
        tvLebal.text = item.iconTitle
        // The listener is set again on every bind, so a recycled row reports the item bound to it
        // last; while onTaskClick is null, taps do nothing.
        taskStatusBg.setOnClickListener {
            onTaskClick?.invoke(item)
        }
    }
}
