/*
 * Shows filter option strings and highlights the row whose layout position equals selectedPosition
 * with colored text and a background drawable, while every other row gets gray text on a
 * transparent background. setSelectedPosition moves the highlight by rebinding all rows.
 */
package com.hv.overseas.hltv.ui.adapter;


import com.hv.overseas.hltv.R;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any call.
     */
    private int selectedPosition;

    public FilterAdapter() {
        super(R.layout.item_filter);
    }

    @Override
    protected void convert(BaseViewHolder itemView, String sub) {
        itemView.setText(R.id.tv_filter_name, sub);
        if (itemView.getLayoutPosition() == selectedPosition) {
            ((TextView) itemView.itemView.findViewById(R.id.tv_filter_name)).setTextColor(Color.parseColor("#00F48E"));
            itemView.itemView.findViewById(R.id.ll_parent).setBackgroundResource(R.drawable.bg_filter_item);
        } else {
            ((TextView) itemView.itemView.findViewById(R.id.tv_filter_name)).setTextColor(Color.parseColor("#CBCBCB"));
            itemView.itemView.findViewById(R.id.ll_parent).setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * Any int is accepted; a value that matches no row leaves every row unhighlighted.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
