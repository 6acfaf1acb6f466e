/*
 * Shows VIP plan rows from item_vip_goods with a description, a price, a discount text and two
 * optional labels, and keeps one row marked as selected. The selection is held as a position plus
 * the view last marked, and a row click moves it. convert reads both fields on every bind, and the
 * click handler rewrites them and then notifies the registered listener. getSelectedItem uses the
 * same stored position to return the chosen plan.
 */
package com.hv.overseas.hltv.vip.ui

import android.view.View
import android.widget.TextView
import app.util4.setVisibilityState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.model.bean.VipGoodsData

class VipGoodsAdapter : BaseQuickAdapter<VipGoodsData, BaseViewHolder>(R.layout.item_vip_goods) {

    interface OnItemClickListener {
        fun onItemClick(data: VipGoodsData)
    }

    /**
     * Starts at 0, so the first row is marked selected and getSelectedItem returns the first plan
     * before any click.
     */
    private var selectedPosition = 0
    /**
     * Lets a click clear the old row's selected state directly, without rebinding the list.
     */
    private var selectedView: View? = null

    /**
     * The price arrives in hundredths and is shown with one decimal, e.g. 1250 gives 12.5 and
     * "12.5", and 1999 rounds to "20.0".
     */
    private fun formatPrice(price: Int): String {
        return "${String.format("%.1f",(1.0f * price / 100))}"
    }

    override fun convert(helper: BaseViewHolder, item: VipGoodsData) {
        val tvVipGoodsLabel = helper.getView<TextView>(R.id.tv_tag)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvTagBelow = helper.getView<TextView>(R.id.tv_discount)
        val tvVipBottomType = helper.getView<TextView>(R.id.tv_tag_below)
        // Recomputed on every bind so a recycled view never keeps the selected state of the row it
        // showed before.
        if (helper.bindingAdapterPosition == selectedPosition) {
            helper.itemView.isSelected = true
            selectedView = helper.itemView
        } else {
            helper.itemView.isSelected = false
        }
        helper.itemView.setOnClickListener {
            // A click on the row that is already selected neither changes state nor calls the
            // listener again.
            if (selectedPosition == helper.bindingAdapterPosition) return@setOnClickListener
            selectedView?.isSelected = false
            selectedPosition = helper.bindingAdapterPosition
            selectedView = helper.itemView
            selectedView?.isSelected = true
            // The listener runs only after the selection fields already point at the clicked row.
            itemListener?.onItemClick(item)
        }
        tvTime.text = item.pDesc
        tvPrice.text = formatPrice(item.usdPrice)
        tvTagBelow.text = item.discountMark
        val cornerMark = item.cornerMark
        // The label is hidden for a null or empty mark and shown with its text otherwise. The tag
        // mark below follows the same rule.
        if (cornerMark.isNullOrEmpty()) {
            tvVipBottomType.setVisibilityState(false)
        } else {
            tvVipBottomType.text = cornerMark
            tvVipBottomType.setVisibilityState(true)
        }
        val tagMark = item.tagMark
        if (tagMark.isNullOrEmpty()) {
            tvVipGoodsLabel.setVisibilityState(false)
        } else {
            tvVipGoodsLabel.text = tagMark
            tvVipGoodsLabel.setVisibilityState(true)
        }
    }


    private var itemListener: OnItemClickListener? = null
    fun setItemListener(itemListener: OnItemClickListener){
        this.itemListener = itemListener
    }

    /**
     * Looks the plan up by the stored position, so it follows the last click or the default first
     * row.
     */
    fun getSelectedItem(): VipGoodsData? {
        return getItem(selectedPosition)
    }
}
