/*
 * Binds LiveStream entries to source chips that show the stream name. The stream flagged as
 * default gets the selected background and one colour, and every other stream gets the normal
 * background and a second colour. These are the same two colour ids that LiveChannelInfoAdapter
 * uses, with their roles swapped.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.TelneRiaApp;
import com.hv.overseas.hltv.model.bean.LiveStreamData;

public class LiveChannelSourceAdapter extends BaseQuickAdapter<LiveStreamData.LiveStream, BaseViewHolder> {
    public LiveChannelSourceAdapter() {
        super(R.layout.item_live_channel_source);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, LiveStreamData.LiveStream item) {
        RelativeLayout srcView = baseViewHolder.itemView.findViewById(R.id.rl_s_bg);
        TextView srcName = baseViewHolder.itemView.findViewById(R.id.tv_s_src);
        srcName.setText(item.getName());
        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // previous stream's selected look.
        if (item.isDefault()) {
            srcView.setBackgroundResource(R.drawable.bg_source_select);
            srcName.setTextColor(ContextCompat.getColor(TelneRiaApp.getInstance(), 2131099746));
        } else {
            srcView.setBackgroundResource(R.drawable.bg_source_normal);
            srcName.setTextColor(ContextCompat.getColor(TelneRiaApp.getInstance(), 2131100041));
        }
    }
}
