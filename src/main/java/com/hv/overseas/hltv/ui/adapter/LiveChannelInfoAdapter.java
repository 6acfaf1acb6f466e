/*
 * Binds LiveSelectInfoData items to rows that hold a single name text, whose colour depends on
 * selectType: the value 1 gets one colour resource and any other value gets the other. Both
 * colours are resolved against the application instance from TelneRiaApp.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.TelneRiaApp;
import com.hv.overseas.hltv.model.bean.LiveSelectInfoData;

public class LiveChannelInfoAdapter extends BaseQuickAdapter<LiveSelectInfoData, BaseViewHolder> {
    public LiveChannelInfoAdapter() {
        super(R.layout.item_live_channel_info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, LiveSelectInfoData item) {
        TextView name = baseViewHolder.itemView.findViewById(R.id.tv_sl_name);
        name.setText(item.getName());

        // Only the exact value 1 takes this branch; 0, 2 and negative values all get the else
        // colour.
        if (item.getSelectType() == 1) {
            name.setTextColor(ContextCompat.getColor(TelneRiaApp.getInstance(), 2131100041));
        } else {
            name.setTextColor(ContextCompat.getColor(TelneRiaApp.getInstance(), 2131099746));
        }
    }
}
