/*
 * Shows a fixed list of VIP benefits, each row an icon and a name from item_vip_rights, with no
 * selection or click handling. loadRights fills the list with four entries.
 */
package com.hv.overseas.hltv.vip.ui

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.model.bean.VipRightsInfo

class VipRightsAdapter :
    BaseQuickAdapter<VipRightsInfo, BaseViewHolder>(R.layout.item_vip_rights) {

    override fun convert(helper: BaseViewHolder, item: VipRightsInfo) {

        val img = helper.getView<ImageView>(R.id.im_rights_icon)
        val name = helper.getView<TextView>(R.id.tv_name)
        name.text = item.name
        img.setImageResource(item.img)
    }

    /**
     * Replaces the current data, so calling it again does not add duplicate rows.
     */
    fun loadRights() {
        setNewData(
            mutableListOf(
                VipRightsInfo(R.drawable.vip_icon_publish, "最优线路"),
                VipRightsInfo(R.drawable.vip_icon_play, "全部直播"),
                VipRightsInfo(R.drawable.vip_icon_quality, "倍速播放"),
                VipRightsInfo(R.drawable.vip_icon_customer_service, "官方客服")
            )
        )
    }
}
