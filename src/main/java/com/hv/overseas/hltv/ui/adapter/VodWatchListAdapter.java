/*
 * Binds each FavoriteVideoData entry to a video tile with a thumbnail, score, count label, name
 * and hot marker. Each optional element is shown or hidden on every bind, so a recycled tile does
 * not keep the previous entry's visibility.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.util.DensityUtil;

import imageloader.ImageLoadHelper;

public class VodWatchListAdapter extends BaseQuickAdapter<FavoriteVideoData, BaseViewHolder> {

    public VodWatchListAdapter() {
        super(R.layout.recycler_item_vod);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteVideoData item) {

        ImageLoadHelper.loadImageWidth((ImageView) helper.getView(R.id.riv_thumb), item.getImg(), DensityUtil.dp2px(8), true);
        TextView tvScore=helper.getView(R.id.tv_score);
        // A score of zero or below hides the score view, and a positive score is shown in its
        // plain string form.
        if(item.getScore()<=0){
            tvScore.setVisibility(View.GONE);
        }else{
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText(item.getScore()+"");
        }


        helper.setText(R.id.tv_label_count, item.getCountStr());

        helper.setText(R.id.tv_name, item.getName());

        TextView name=helper.getView(R.id.tv_name);
        // getName() must be non-null here, or isEmpty throws. An empty name hides the view, and a
        // non-empty one is written again and shown.
        if(item.getName().isEmpty()){
            name.setVisibility(View.GONE);
        }else{
            name.setVisibility(View.VISIBLE);
            name.setText(item.getName());
        }

        ImageView ivRemen=helper.getView(R.id.iv_hot);
        // Only state 2 shows the hot icon; every other value hides it.
        if(item.getState()==2){
            ivRemen.setVisibility(View.VISIBLE);
        }else{
            ivRemen.setVisibility(View.GONE);
        }

    }
}
