/*
 * Binds Card items to a grid cell with a cover, score, count text, name and a badge. Each of the
 * score, name and badge views has its visibility set on every bind, so a recycled cell does not
 * keep another card's state.
 */
package com.hv.overseas.hltv.ui.adapter;


import com.hv.overseas.hltv.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.model.bean.Card;
import com.hv.overseas.hltv.util.DensityUtil;

import imageloader.ImageLoadHelper;

public class FilterContentListAdapter extends BaseQuickAdapter<Card, BaseViewHolder> {

    public FilterContentListAdapter() {
        super(R.layout.item_filter_content_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Card item) {
        // 封面
        ImageLoadHelper.loadImageWidth(helper.getView(R.id.mImagePic), item.getImg(), DensityUtil.dp2px(8), true);

        // 评分
        TextView score = helper.getView(R.id.tv_score);
        // A score of zero or below hides the label; otherwise the value is shown in its string
        // form.
        if (item.getScore() <= 0) {
            score.setVisibility(View.GONE);
        } else {
            score.setVisibility(View.VISIBLE);
            score.setText(item.getScore() + "");
        }

        helper.setText(R.id.tv_info, item.getCountStr());

        // 节目名称
        TextView name = helper.getView(R.id.tv_name);
        // The name is read without a null check, so a non-null name is expected; an empty one
        // hides the view.
        if (item.getName().isEmpty()) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
            name.setText(item.getName());
        }
        ImageView live_img = helper.getView(R.id.iv_right_gf);
        // The badge shows only for state 2; any other state hides it.
        if(item.getState()==2){
            live_img.setVisibility(View.VISIBLE);
        }else {
            live_img.setVisibility(View.GONE);
        }
    }
}
