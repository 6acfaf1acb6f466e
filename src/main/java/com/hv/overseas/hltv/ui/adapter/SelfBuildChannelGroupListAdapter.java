/*
 * Binds self-built channel groups. Each row shows the group's name, code, and the two counts from
 * getNum and getActivationNum, and the whole list switches between share mode and edit mode. In
 * share mode, each row's share button sends a plain-text message with the group name and id
 * through the system chooser. In edit mode, a checkbox that mirrors the item's checked flag
 * replaces the share button.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.SelfBuildChannelGroup;

public class SelfBuildChannelGroupListAdapter extends BaseQuickAdapter<SelfBuildChannelGroup, BaseViewHolder> {

    /**
     * convert reads this flag. Change it through setEditMode so that visible rows rebind.
     */
    boolean editMode = false;
    public SelfBuildChannelGroupListAdapter() {
        super(R.layout.item_self_build_channel_group_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelfBuildChannelGroup item) {
        TextView name = helper.itemView.findViewById(R.id.groupName);
        TextView subCount = helper.itemView.findViewById(R.id.subCount);
        TextView activeCount = helper.itemView.findViewById(R.id.active);
        TextView code = helper.itemView.findViewById(R.id.codeTxt);
        ImageView share = helper.itemView.findViewById(R.id.share);
        ImageView select = helper.itemView.findViewById(R.id.select);

        if (!editMode) {
            select.setVisibility(View.GONE);
            share.setVisibility(View.VISIBLE);
        }
        else {
            share.setVisibility(View.GONE);
            select.setVisibility(View.VISIBLE);
            // The checkbox image follows isChecked. A change to that flag shows only after the row
            // is bound again.
            select.setImageResource(item.isChecked()?R.drawable.checkbox_true_:R.drawable.checkbox_false_);
        }

        if (item!=null) {
            if (!TextUtils.isEmpty(item.getName())) {
                name.setText(item.getName());
            }
            if (!TextUtils.isEmpty(item.getId())) {
                code.setText(item.getId());
            }
            // The counts are turned into strings because setText with a plain int would be read as
            // a string resource id.
            subCount.setText(item.getNum()+"");
            activeCount.setText(item.getActivationNum()+"");
        }
        // A new listener is attached on each bind so that it holds this row's current item. The
        // shared text carries that item's name and its id as the code.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent textIntent = new Intent(android.content.Intent.ACTION_SEND);
                textIntent.setType("text/plain");
                textIntent.putExtra(Intent.EXTRA_TEXT, "“"+item.getName()+"”，拿走不谢！自建码："+item.getId()+"，快去示例影院添加自建播放吧");
                mContext.startActivity(Intent.createChooser(textIntent, "分享"));
            }
        });
    }
    /**
     * Rebinds every row so that all of them switch between the share button and the checkbox
     * together.
     */
    public void setEditMode (boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

}
