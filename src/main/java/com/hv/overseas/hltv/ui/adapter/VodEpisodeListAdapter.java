/*
 * Shows a video's episodes as compact tiles from the smaller episode layout, binding them the same
 * way VodBigEpisodeListAdapter does. One fixed category shows the episode info text as a 15sp
 * marquee, and any other category shows the order number at 18sp. The tile at selectedPosition
 * gets the selected state and accent colour.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.VodInfoData;

public class VodEpisodeListAdapter extends BaseQuickAdapter<VodInfoData.VideoEpisode, BaseViewHolder> {

    /**
     * Position compared against each row's layout position in convert. It defaults to the first
     * row.
     */
    private int selectedPosition = 0;
    private String category;
    private boolean highlightBackground;

    public VodEpisodeListAdapter(boolean highlightBackground) {
        super(R.layout.recycler_item_vod_episode);
        this.highlightBackground = highlightBackground;
    }

    @Override
    protected void convert(BaseViewHolder helper, VodInfoData.VideoEpisode item) {
        LinearLayout ll = helper.itemView.findViewById(R.id.ll_content);
        // With the flag set, every row gets the highlighted background; nothing ever clears it.
        if (highlightBackground) {
            ll.setBackgroundResource(R.drawable.shape_main_line_size66_bg);
        }
        String title="";
        if (category!=null&&category.equals("综艺")) {
            ((TextView) (helper.itemView.findViewById(R.id.tv_title))).setEllipsize(TextUtils.TruncateAt.MARQUEE);
            ((TextView) (helper.itemView.findViewById(R.id.tv_title))).setTextSize(15);
            title=item.getEpInfo();
        } else {
            ((TextView) (helper.itemView.findViewById(R.id.tv_title))).setTextSize(18);
            title=item.getEporder()+"";
        }

        // Title text is set before the selection state, so the marquee style for the fixed
        // category applies to the new text.
        helper.setText(R.id.tv_title, title);
        (helper.itemView.findViewById(R.id.tv_title)).setSelected(helper.getLayoutPosition() == selectedPosition);
        ((TextView) (helper.itemView.findViewById(R.id.tv_title))).setTextColor(Color.parseColor(helper.getLayoutPosition() == selectedPosition ? "#00F48E" : "#CCFFFFFF"));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so only the newly selected tile keeps the accent colour.
        notifyDataSetChanged();
    }

    public void setCategory(String category) {
        this.category = category;
    }


}
