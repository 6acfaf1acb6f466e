/*
 * Lists channel cards with a logo and a name, coloring the name of the selected channel. A row
 * counts as selected only when its layout position equals selectedPosition and its card id equals
 * selectedId, so callers must keep the two setters in step. Each setter rebinds all rows on its
 * own.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.TelneRiaApp;
import com.hv.overseas.hltv.model.bean.Card;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.AppUtils;

import java.util.Objects;

import imageloader.ImageLoadHelper;

public class ChannelListAdapter extends BaseQuickAdapter<Card, BaseViewHolder> {
    private int selectedPosition = 0;
    /**
     * Compared with Objects.equals, so a null id on both sides also counts as a match.
     */
    private String selectedId = "0";


    public ChannelListAdapter() {
        super(R.layout.item_channel_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Card card) {
        ImageView ivLogo = holder.getView(R.id.ivImage);
        String image = card.getImg();
        ImageLoadHelper.loadImageWidth(ivLogo, image, DensityUtil.dp2px(8f), false);
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(card.getName());
        int color;
        // Example: the row at position 3 with id "42" is selected only after both
        // setSelectedPosition(3) and setSelectedId("42"). If only the position moves, no row
        // matches until the id follows.
        boolean isSelected = holder.getLayoutPosition() == selectedPosition && Objects.equals(selectedId, card.getId());
        if (AppUtils.startsWithEight(card.getId())) {
            color = isSelected ? ContextCompat.getColor(TelneRiaApp.getInstance(), R.color.color_00f48e) : ContextCompat.getColor(TelneRiaApp.getInstance(), R.color.white);

        } else {
            color = isSelected ? ContextCompat.getColor(TelneRiaApp.getInstance(), R.color.color_00f48e) : ContextCompat.getColor(TelneRiaApp.getInstance(), R.color.white);
        }
        tvName.setTextColor(color);
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
