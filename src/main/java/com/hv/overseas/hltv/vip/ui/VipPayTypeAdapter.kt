/*
 * Shows payment method rows from item_vip_pay_type, each with an icon, a name and a check icon
 * shown only on the selected one. Selection lives in each item's isSelected flag. convert copies
 * the flagged item into selectedPosition, selectedInfo and selectedView, and a click moves the
 * flag and then rebinds every row. loadPayTypes supplies three methods with the first one flagged.
 */
package com.hv.overseas.hltv.vip.ui

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util4.setVisibilityState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.model.bean.VipPayTypeInfo

class VipPayTypeAdapter : BaseQuickAdapter<VipPayTypeInfo, BaseViewHolder>(R.layout.item_vip_pay_type) {

    private var selectedView: View? = null
    private var selectedInfo: VipPayTypeInfo? = null
    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: VipPayTypeInfo) {

        val img = helper.getView<ImageView>(R.id.im_icon)
        val name = helper.getView<TextView>(R.id.tv_name)
        val ivVipPaySelect = helper.getView<ImageView>(R.id.im_selected)
        val container = helper.getView<RelativeLayout>(R.id.container)
        name.text = item.name
        img.setImageResource(item.img)
        // The data flag decides selection, and binding the flagged row also refreshes the stored
        // position, item and view.
        if (item.isSelected) {
            selectedPosition= helper.bindingAdapterPosition
            selectedInfo = item
            selectedView = helper.itemView
            helper.itemView.isSelected = true
            ivVipPaySelect.setVisibilityState(true)
        } else {
            helper.itemView.isSelected = false
            ivVipPaySelect.setVisibilityState(false)
        }

        helper.itemView.setOnClickListener {
            // A click on the item that is already selected returns early, so no rebind happens.
            if (selectedInfo == item) return@setOnClickListener
            // The old item's flag is cleared before the new one is set, so only the clicked item
            // stays flagged on rebind.
            selectedInfo?.isSelected = false
            selectedView?.isSelected = false
            selectedInfo = item
            selectedView = helper.itemView
            item.isSelected = true
            selectedView?.isSelected = true
            selectedPosition = helper.bindingAdapterPosition
            // A full rebind is needed because the check icon visibility is set only inside
            // convert.
            notifyDataSetChanged()
        }
    }

    /**
     * Is 0 until a flagged row has been bound or a row has been clicked.
     */
    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Replaces any current data with three fixed methods. The first is flagged, so it is selected
     * on the first bind.
     */
    fun loadPayTypes() {
        setNewData(
            mutableListOf(
                VipPayTypeInfo(R.drawable.vip_icon_wechat, "微信支付", true),
                VipPayTypeInfo(R.drawable.vip_icon_alipay, "支付宝", false),
                VipPayTypeInfo(R.drawable.vip_icon_paypal, "paypal", false)
            )
        )
    }
}
