/*
 * Shows day tabs by label and gives one of them the selected background. convert first marks the
 * tab whose label equals todayLabel. Then, when selectedDate is not empty, it repaints against
 * that value, so a selected date overrides today's highlight.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;

import dates.DayTab;

public class DateAdapter extends BaseQuickAdapter<DayTab, BaseViewHolder> {
    /**
     * Matched against the exact tab label text, so the today highlight appears only on a tab
     * labelled with this string.
     */
    private String todayLabel = "今天";
    /**
     * Starts empty, so until it holds a value only the today label decides the background.
     */
    private String selectedDate = "";

    public DateAdapter() {
        super(R.layout.item_sport_date);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DayTab dateBean) {
        TextView tvTitle = holder.itemView.findViewById(R.id.tv_name);
        tvTitle.setText(dateBean.getLabel());
        long timestamp = System.currentTimeMillis() / 1000;

        if (!TextUtils.isEmpty(todayLabel)) {
            tvTitle.setBackground(todayLabel.equals(dateBean.getLabel()) ? mContext.getResources().getDrawable(R.drawable.bg_selected_white) : mContext.getResources().getDrawable(R.drawable.bg_default_white));
        }

        if (!TextUtils.isEmpty(selectedDate)) {
            tvTitle.setBackground(selectedDate.equals(dateBean.getLabel()) ? mContext.getResources().getDrawable(R.drawable.bg_selected_white) : mContext.getResources().getDrawable(R.drawable.bg_default_white));
        }
    }
}
