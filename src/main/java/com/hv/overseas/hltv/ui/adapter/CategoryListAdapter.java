/*
 * Lists channel groups by name and highlights one of them. convert compares each row's layout
 * position with selectedPosition to pick either a tinted translucent background with accent text,
 * or a dark opaque background with light text. setSelectedPosition changes the value and rebinds
 * all rows.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.TelneRiaApp;
import com.hv.overseas.hltv.model.bean.ChannelGroups;

public class CategoryListAdapter extends BaseQuickAdapter<ChannelGroups, BaseViewHolder> {
    /**
     * Starts at 0, so the first group shows as selected before any call. A value outside the list
     * highlights no row.
     */
    private int selectedPosition = 0;

    public CategoryListAdapter() {
        super(R.layout.item_category_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChannelGroups classification) {
        TextView tvName = baseViewHolder.itemView.findViewById(R.id.tv_category_name);
        ImageView ivSelected = baseViewHolder.itemView.findViewById(R.id.iv_select_bg);
        tvName.setText(classification.getName());
        int color;
        if (baseViewHolder.getLayoutPosition() == selectedPosition) {
            ivSelected.setBackgroundResource(R.color.color_00f48e);
            // Both branches set alpha, because a recycled row would otherwise keep the 0.2 from an
            // earlier selected bind.
            ivSelected.setAlpha(0.2f);
            color = ContextCompat.getColor(TelneRiaApp.getInstance(), R.color.color_00f48e);
        } else {
            ivSelected.setBackgroundResource(R.color.color_2e2e38);
            ivSelected.setAlpha(1.0f);
            color = ContextCompat.getColor(TelneRiaApp.getInstance(), R.color.color_e5e5e5);
        }
        tvName.setTextColor(color);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
