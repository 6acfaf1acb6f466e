/*
 * Renders episode cells for the full-screen player and marks the one whose episode number equals
 * selectedOrder with a highlighted background and text color. The text is the episode info in a
 * smaller size for one category value, or the episode number in a larger size otherwise. The
 * category is read at bind time, so setCategory must be called before the data binds, or a rebind
 * is needed.
 */
package com.hv.overseas.hltv.ui.adapter;


import com.hv.overseas.hltv.R;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.model.bean.VodInfoData;

/**
 * Full Player Vod Episode List Adapter
 */

public class FullVodEpisodeListAdapter extends BaseQuickAdapter<VodInfoData.VideoEpisode, BaseViewHolder> {
    private int selectedIndex = 0;
    private int selectedOrder = 0;
    /**
     * Null means the numbered style.
     */
    private String category;

    public FullVodEpisodeListAdapter() {
        super(R.layout.item_vod_episode_list_full);
    }


    @Override
    protected void convert(BaseViewHolder itemView, VodInfoData.VideoEpisode item) {
        LinearLayout background_ll = itemView.itemView.findViewById(R.id.ll_parent);
        TextView txtTitle = itemView.itemView.findViewById(R.id.tv_episode);
        txtTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        boolean isSelected = false;
        // Only an exact match on this one category string switches to the info text.
        if (category != null && category.equals("综艺")) {
            txtTitle.setTextSize(15);
            txtTitle.setText(item.getEpInfo());

        } else {
            txtTitle.setTextSize(18);
            txtTitle.setText(item.getEporder() + "");
        }

        // Matching uses the episode number, not the cell's position in the list.
        if (selectedOrder == item.getEporder()) {
            isSelected = true;
            background_ll.setBackgroundResource(R.drawable.bg_source_select);
            txtTitle.setTextColor(Color.parseColor("#00F48E"));
        } else {
            background_ll.setBackgroundResource(R.drawable.bg_source_normal);
            txtTitle.setTextColor(Color.parseColor("#CDCDCD"));
        }

        // The selected state lets the marquee ellipsize scroll long text on the highlighted cell.
        txtTitle.setSelected(isSelected);
    }

    public void setSelection(int order, int index) {
        this.selectedOrder = order;
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returning the position gives every position its own view type, so RecyclerView reuses a
     * holder only at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
