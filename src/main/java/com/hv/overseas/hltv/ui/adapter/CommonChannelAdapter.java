/*
 * Shows channel cards as tiles with a logo, a name and a type badge. convert sorts each card into
 * one of two styles by whether its id passes AppUtils.startsWithEight; the style sets both the
 * badge icon and the tile background. It then loads the logo, or falls back to a default image.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.Card;
import com.hv.overseas.hltv.util.AppUtils;

import imageloader.ImageLoadHelper;

public class CommonChannelAdapter extends BaseQuickAdapter<Card, BaseViewHolder> {

    public CommonChannelAdapter() {
        super(R.layout.item_common_channel);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Card channel) {
        ImageView ivLogo = baseViewHolder.itemView.findViewById(R.id.ivLogo);
        TextView tvName = baseViewHolder.itemView.findViewById(R.id.tv_name1);
        ImageView linType = baseViewHolder.itemView.findViewById(R.id.linType);

        // Both branches set the icon and the background, so a recycled tile never keeps the other
        // style.
        if (AppUtils.startsWithEight(channel.getId())){
            linType.setImageResource(R.drawable.icon_common_channel_yingxin);
            baseViewHolder.getView(R.id.clMain).setBackgroundResource(R.drawable.bg_common_channel_yingxin);
        } else {
            linType.setImageResource(R.drawable.icon_common_channel_zhancai);
            baseViewHolder.getView(R.id.clMain).setBackgroundResource(R.drawable.bg_common_channel_zhancai);
        }

        // With an empty or null image URL, the default drawable is set directly. This also
        // replaces any logo left over from the card a recycled row showed before.
        if (!TextUtils.isEmpty(channel.getImg())){
            ImageLoadHelper.loadImageWidth(ivLogo, channel.getImg(), 0, false);
        }  else {
            ivLogo.setImageResource(R.drawable.cover_icon_default_img);
        }
        tvName.setText(channel.getName());
    }
}
