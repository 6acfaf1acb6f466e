/*
 * Binds FavoriteVideoData entries to item_live_common rows that hold an icon, a name, a type icon
 * and a row background. The id decides between two pairs of type icon and background. An empty
 * image URL shows a default horizontal drawable instead of loading an image.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.util.AppUtils;

import imageloader.ImageLoadHelper;

public class LiveWatchListAdapter extends BaseQuickAdapter<FavoriteVideoData, BaseViewHolder> {

    public LiveWatchListAdapter() {
        super(R.layout.item_live_common);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, FavoriteVideoData item) {
        ImageView iconView = baseViewHolder.itemView.findViewById(R.id.iv_c_icon);
        TextView channelName = baseViewHolder.itemView.findViewById(R.id.tv_c_name);
        ImageView ivChannelType = baseViewHolder.itemView.findViewById(R.id.iv_channel_type);

        // When AppUtils.startsWithEight accepts the id, the row gets one type icon and
        // background pair; every other id gets the other pair.
        if (AppUtils.startsWithEight(item.getId())) {
            ivChannelType.setImageResource(R.drawable.ic_live_play);
            // The background view is looked up through the holder's getView on rl_bg. It is set in
            // both branches so a recycled row never keeps the other style.
            baseViewHolder.getView(R.id.rl_bg).setBackgroundResource(R.drawable.bg_channel_normal);
        } else {
            ivChannelType.setImageResource(R.drawable.ic_vip_zhuanshi);
            baseViewHolder.getView(R.id.rl_bg).setBackgroundResource(R.drawable.ic_live_vip_item_selected_horizontal_bg);
        }

        if (!TextUtils.isEmpty(item.getImg())) {
            ImageLoadHelper.loadImageWidth(iconView, item.getImg(), 0, false);
        } else {
            // Unlike the history list, which leaves the icon empty, an empty URL here shows a
            // placeholder image.
            iconView.setImageResource(R.drawable.ic_default_horizontal);
        }
        channelName.setText(item.getName());
    }
}
