/*
 * Lists decoder choices and marks the one that matches the decode mode saved in SettingsPrefs. The
 * adapter holds no selection itself. Each bind compares the stored mode with the option type's
 * integer value, so the list must be rebound after the setting changes to move the check mark and
 * accent color.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.DecoderTypeData;

import app.session.SettingsPrefs;

public class DecoderAdapter extends BaseQuickAdapter<DecoderTypeData, BaseViewHolder> {

    public DecoderAdapter() {
        super(R.layout.item_settting);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DecoderTypeData decoderTypeData) {
        TextView tvTitle = holder.itemView.findViewById(R.id.decoder_name);
        tvTitle.setText(decoderTypeData.getName());
        ImageView ivSelected = holder.itemView.findViewById(R.id.iv_gou);
        // Only one row is marked as long as no two types share an integer value; otherwise every
        // matching row is marked.
        if (SettingsPrefs.getInstance().getDecodeMode() == decoderTypeData.getType().toInt()){
            ivSelected.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_00f48e));
        } else {
            ivSelected.setVisibility(View.GONE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_6a7481));
        }
    }
}
