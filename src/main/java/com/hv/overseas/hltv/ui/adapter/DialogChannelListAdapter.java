/*
 * Shows channel cards in a dialog as either a text tile or a logo tile, with selected tiles on a
 * highlighted background. convert picks the style by whether the card id passes
 * AppUtils.startsWithEight: those ids show the name, and the rest show the logo. setSelection sets
 * the position and the id together, and a row is selected only when both match.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.Card;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.util.AppUtils;

import java.util.Objects;

import imageloader.ImageLoadHelper;

public class DialogChannelListAdapter extends BaseQuickAdapter<Card, BaseViewHolder> {
    private int selectedPosition = 0;
    /**
     * With this initial "0" and position 0, a first card whose id is "0" shows as selected before
     * any setSelection call.
     */
    private String selectedId = "0";


    public DialogChannelListAdapter() {
        super(R.layout.item_dialog_channel);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Card card) {
        TextView tvName = holder.getView(R.id.channelTitle);
        ImageView ivImage = holder.getView(R.id.channelIcon);
        ImageLoadHelper.loadImageWidth(ivImage, card.getImg(), DensityUtil.dp2px(8f), false);
        LinearLayout llMain = holder.getView(R.id.llMain);
        // This layout's tv_name view is hidden on every bind, and the name goes to channelTitle
        // instead.
        holder.getView(R.id.tv_name).setVisibility(View.GONE);
        // Example: after setSelection(2, "15"), the third row is highlighted only if its card id
        // is "15". A refresh that moves that card to another position leaves no row highlighted.
        boolean isSelected = holder.getLayoutPosition() == selectedPosition && Objects.equals(selectedId, card.getId());
        if (AppUtils.startsWithEight(card.getId())) {
            llMain.setBackgroundResource(isSelected ? R.drawable.icon_text_bg_selected : R.drawable.icon_text_bg_unselect);
            // Each branch sets the visibility of both views, because a recycled row may come from
            // the other style.
            ViewVisibilityUtils.hideViews(ivImage);
            ViewVisibilityUtils.showViews(tvName);
            tvName.setText(card.getName());
        } else {
            llMain.setBackgroundResource(isSelected ? R.drawable.icon_channel_bg_selected : R.drawable.icon_channel_bg_unselect);
            ViewVisibilityUtils.showViews(ivImage);
            ViewVisibilityUtils.hideViews(tvName);
            ImageLoadHelper.loadImageWidth(ivImage, card.getImg(), DensityUtil.dp2px(8f), false);
        }
    }

    /**
     * Setting both values in one call means a single rebind, with the position and id consistent
     * with each other.
     */
    public void setSelection(int position, String id) {
        this.selectedPosition = position;
        this.selectedId = id;
        notifyDataSetChanged();
    }

}
