/*
 * Binds ImportChannelGroup items to item_import_channel_group rows. Each row shows the group name,
 * the id, a count of its sources out of 100 and a coloured dot. The editMode flag decides in
 * convert whether each row shows a check icon, which reflects the item's checked state.
 * setEditMode changes the flag and rebinds every row, so the change shows at once.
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
import com.hv.overseas.hltv.model.bean.ImportChannelGroup;

public class ImportChannelGroupListAdapter extends BaseQuickAdapter<ImportChannelGroup, BaseViewHolder> {
    /**
     * Read on each bind. Change it only through setEditMode so the visible rows are rebound and
     * stay in step.
     */
    boolean editMode = false;
    /**
     * Holds four dot drawables, and convert picks one of them at random for each row.
     */
    private int[] bgResIds = {R.drawable.dot_orange, R.drawable.dot_blue, R.drawable.dot_green, R.drawable.dot_pink};

    public ImportChannelGroupListAdapter() {
        super(R.layout.item_import_channel_group);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ImportChannelGroup item) {
        TextView channelName = baseViewHolder.itemView.findViewById(R.id.tv_i_g_name);
        TextView channelId = baseViewHolder.itemView.findViewById(R.id.tv_i_g_id);
        TextView tvDeltaConut = baseViewHolder.itemView.findViewById(R.id.tv_i_g_count);
        ImageView ivChecked = baseViewHolder.itemView.findViewById(R.id.iv_checked);
        View viewBackground = baseViewHolder.itemView.findViewById(R.id.v_i_g_bg);

        if (!editMode) {
            ivChecked.setVisibility(View.GONE);
        } else {
            ivChecked.setVisibility(View.VISIBLE);
            ivChecked.setImageResource(item.isChecked() ? R.drawable.ic_gou_select : R.drawable.ic_gou_normal);
        }
        if (item != null) {
            // A null or empty name and a null or empty id both fall back to the same placeholder
            // text.
            if (TextUtils.isEmpty(item.getName())) {
                channelName.setText("未知");
            } else {
                channelName.setText(item.getName());
            }
            if (TextUtils.isEmpty(item.getId())) {
                channelId.setText("未知");
            } else {
                channelId.setText(item.getId());
            }

            // A null or empty source list shows "0/100"; otherwise the list size is shown, so 7
            // sources give "7/100".
            if (item.getSource() == null || item.getSource().size() == 0) {
                tvDeltaConut.setText("0/100");
            } else {
                tvDeltaConut.setText((item.getSource().size() + "/100"));
            }

            // 设置随机背景
            int index = (int) (Math.random() * 4);
            // Math.random() returns a value in [0,1), so multiplying by 4 and truncating always
            // gives an index from 0 to 3. A new index is drawn on every bind, so a row's dot
            // colour can change when the row scrolls back into view or after setEditMode.
            viewBackground.setBackgroundResource(bgResIds[index]);
        }


    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
