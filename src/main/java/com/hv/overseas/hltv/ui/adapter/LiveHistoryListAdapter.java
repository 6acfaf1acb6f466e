/*
 * Binds WatchHistory entries to the shared item_live_common row, which shows an icon and a name,
 * plus a check icon in edit mode. setEditMode stores the flag and rebinds all rows. Each bind
 * shows or hides the check icon from that flag and, when it is shown, picks the selected or normal
 * tick from item.isChecked().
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
import com.hv.overseas.hltv.model.pagedata.WatchHistory;

import imageloader.ImageLoadHelper;

public class LiveHistoryListAdapter extends BaseQuickAdapter<WatchHistory, BaseViewHolder> {
    /**
     * Change it only through setEditMode, so that a full rebind follows.
     */
    boolean editMode = false;

    public LiveHistoryListAdapter() {
        super(R.layout.item_live_common);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, WatchHistory item) {
        ImageView iconView = baseViewHolder.itemView.findViewById(R.id.iv_c_icon);
        TextView channelName = baseViewHolder.itemView.findViewById(R.id.tv_c_name);
        ImageView ivChecked = baseViewHolder.itemView.findViewById(R.id.iv_checked);
        if (!editMode) {
            ivChecked.setVisibility(View.GONE);
        } else {
            ivChecked.setVisibility(View.VISIBLE);
            // The tick reflects the item's stored checked state, so changing it requires updating
            // the item and rebinding the row.
            ivChecked.setImageResource(item.isChecked() ? R.drawable.ic_gou_select : R.drawable.ic_gou_normal);
        }
        // With an empty image URL nothing is loaded and the icon view is cleared.
        if (!TextUtils.isEmpty(item.getImg())) {
            ImageLoadHelper.loadImageWidth(iconView, item.getImg(), 0, false);
        } else {
            // Clearing the image matters because rows are recycled; without this step a row could
            // keep another entry's icon.
            iconView.setImageDrawable(null);
        }

        channelName.setText(item.getName());
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
