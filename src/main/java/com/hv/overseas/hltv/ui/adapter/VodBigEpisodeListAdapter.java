/*
 * Shows a video's episodes as large tiles and highlights the tile at selectedPosition. The
 * category given to setCategory picks the title: one fixed category shows the episode's info text
 * in a 15sp marquee style, and all others show the episode order number at 18sp. setCategory does
 * not redraw rows, so set it before the data arrives or refresh afterwards; setSelectedPosition
 * redraws every row.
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

public class VodBigEpisodeListAdapter extends BaseQuickAdapter<VodInfoData.VideoEpisode, BaseViewHolder> {

    private String category;
    /**
     * Adapter position of the highlighted tile. It starts at 0, so the first episode shows as
     * selected until setSelectedPosition is called.
     */
    private int selectedPosition = 0;
    private boolean highlightBackground;

    public VodBigEpisodeListAdapter(boolean highlightBackground) {
        super(R.layout.recycler_item_vod_episode_big);
        this.highlightBackground = highlightBackground;
    }

    @Override
    protected void convert(BaseViewHolder helper, VodInfoData.VideoEpisode item) {
        LinearLayout ll = helper.itemView.findViewById(R.id.ll_content);
        // The background is only ever set and never cleared, so passing true to the constructor
        // styles every row for the adapter's whole lifetime.
        if (highlightBackground) {
            ll.setBackgroundResource(R.drawable.shape_main_line_size66_bg);
        }
        String title = "";
        if (category != null && category.equals("综艺")) {
            ((TextView) (helper.itemView.findViewById(R.id.tv_title))).setTextSize(15);
            ((TextView) (helper.itemView.findViewById(R.id.tv_title))).setEllipsize(TextUtils.TruncateAt.MARQUEE);

            title = item.getEpInfo();
        } else {
            ((TextView) (helper.itemView.findViewById(R.id.tv_title))).setTextSize(18);
            title = item.getEporder() + "";
        }
        // The row whose layout position equals selectedPosition gets the selected state and the
        // green accent colour; every other row gets translucent white.
        helper.setText(R.id.tv_title, title);
        (helper.itemView.findViewById(R.id.tv_title)).setSelected(helper.getLayoutPosition() == selectedPosition);
        ((TextView) (helper.itemView.findViewById(R.id.tv_title))).setTextColor(Color.parseColor(helper.getLayoutPosition() == selectedPosition ? "#00F48E" : "#CCFFFFFF"));

    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // notifyDataSetChanged rebinds all rows, so the old tile loses its highlight and the new
        // one gains it.
        notifyDataSetChanged();
    }


    public void setCategory(String category) {
        this.category = category;
    }
}
