/*
 * Binds a paged ranking of Cards. Each row shows a rank number, a name and an optional label
 * badge. The page given to setPage offsets the rank, and on the first page only, the top three
 * rows get their own colours.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.Card;

public class SearchRecommendListAdapter extends BaseQuickAdapter<Card, BaseViewHolder> {

    /**
     * Zero-based page index. The rank arithmetic assumes nine cards per page.
     */
    private int page;
    public SearchRecommendListAdapter() {
        super(R.layout.item_search_recommend_list_adapter);
    }

    /**
     * Does not rebind, so rows already on screen keep their old rank numbers until they are bound
     * again.
     */
    public void setPage(int page) {
        this.page = page;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Card item) {
        TextView num = helper.itemView.findViewById(R.id.num);
        TextView txtName = helper.itemView.findViewById(R.id.txt_name);
        TextView txtFlag = helper.itemView.findViewById(R.id.txt_flag);

        int color;
        // On page 0, positions 0, 1 and 2 get red, blue and yellow. Every other row, and every row
        // on a later page, is grey.
        if (page<1) {
            if (helper.getLayoutPosition()<1) {
                color = mContext.getResources().getColor(R.color.color_FA7070);
            }
            else if (helper.getLayoutPosition()<2) {
                color = mContext.getResources().getColor(R.color.color_198EFF);
            }
            else if (helper.getLayoutPosition()<3) {
                color = mContext.getResources().getColor(R.color.color_FFCD29);
            }
            else {
                color = mContext.getResources().getColor(R.color.color_BFBFBF);
            }
        }
        else {
            color = mContext.getResources().getColor(R.color.color_BFBFBF);
        }
        num.setTextColor(color);

        if (TextUtils.isEmpty(item.getLabel())) {
            txtFlag.setVisibility(View.GONE);
        } else {
            txtFlag.setVisibility(View.VISIBLE);
            int color1;
            int res;
            // A label equal to the live label gets red text and the second badge background. Any
            // other non-empty label gets blue text and the default badge.
            if (item.getLabel().equals("直播")) {
                color1 = mContext.getResources().getColor(R.color.color_FF3030);
                res = R.drawable.bg_recommend_flag_2;
            }
            else {
                color1 = mContext.getResources().getColor(R.color.color_198EFF);
                res = R.drawable.bg_recommend_flag;
            }
            txtFlag.setTextColor(color1);
            txtFlag.setBackgroundResource(res);
            txtFlag.setText(item.getLabel());
        }
        txtName.setText(item.getName());
        // The rank is page * 9 + position + 1. For example, page 2 and position 4 give 23.
        num.setText(page * 9 + helper.getLayoutPosition() + 1 + "");
    }
}
