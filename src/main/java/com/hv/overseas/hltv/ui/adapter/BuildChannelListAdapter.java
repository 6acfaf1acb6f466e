/*
 * Lists imported channel sources as rows showing a name and a URL, with a per-row mark that
 * appears only in edit mode. setEditMode changes the shared flag and rebinds every row. convert
 * reads the flag to show the mark, choosing its drawable by the source's checked state.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.ImportChannelSource;

public class BuildChannelListAdapter extends BaseQuickAdapter<ImportChannelSource, BaseViewHolder> {

    /**
     * Package-visible and read by convert on each bind. Change it through setEditMode so that
     * visible rows refresh.
     */
    boolean editMode = false;

    public BuildChannelListAdapter() {
        super(R.layout.item_channel_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ImportChannelSource source) {
        TextView tvNumber = holder.itemView.findViewById(R.id.tvNumber);
        TextView tvName = holder.itemView.findViewById(R.id.tv_channel_url);
        ImageView ivEdit = holder.itemView.findViewById(R.id.ivEdit);

        // Rows are recycled, so hiding the mark in normal mode clears one left over from an
        // edit-mode bind.
        if (!editMode){
            ivEdit.setVisibility(View.GONE);
        } else {
            ivEdit.setVisibility(View.VISIBLE);
            ivEdit.setImageResource(source.isChecked() ? R.drawable.edit_success : R.drawable.edit_release);
        }
        if (source != null) {
            if (!TextUtils.isEmpty(source.getName())) {
                // An empty name or url clears that text view, so a recycled row does not keep
                // its earlier text.
                tvNumber.setText(source.getName());
            } else {
                tvNumber.setText("");
            }

            if (!TextUtils.isEmpty(source.getUrl())) {
                tvName.setText(source.getUrl());
            } else {
                tvName.setText("");
            }
        }
    }

    public void setEditMode(boolean editMode){
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
