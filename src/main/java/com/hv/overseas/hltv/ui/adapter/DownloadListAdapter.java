/*
 * Binds DownloadData groups to rows with a cover, name, check mark, a size summary and a
 * completion count, both worked out from the group's task list on every bind. Cover loading
 * depends on connectivity: online it loads the remote picture URL at a fixed size, offline it
 * reads a local file path, and either path falls back to a default image when its string is empty.
 * setEditMode toggles the check marks of all rows at once.
 */
package com.hv.overseas.hltv.ui.adapter;


import com.hv.overseas.hltv.R;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.model.bean.DownloadData;
import com.hv.overseas.hltv.util.DensityUtil;
import com.jeffmony.downloader.model.VideoTaskItem;

import java.io.File;

import format.FileSizeFormatter;
import imageloader.ImageLoadHelper;
import app.context.NetworkHelper;

public class DownloadListAdapter extends BaseQuickAdapter<DownloadData, BaseViewHolder> {

    /**
     * Read on every bind; when true the check mark shows the selected or normal image from the
     * item's checked flag.
     */
    boolean editMode = false;

    public DownloadListAdapter() {
        super(R.layout.item_download_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder itemView, DownloadData item) {
        ImageView imageView = itemView.itemView.findViewById(R.id.iv_image);
        TextView title_txt = itemView.itemView.findViewById(R.id.tv_name);
        TextView des_txt = itemView.itemView.findViewById(R.id.tv_info);
        TextView status_txt = itemView.itemView.findViewById(R.id.tv_download_num);
        ImageView checkIEditView = itemView.itemView.findViewById(R.id.iv_check);
        // title_txt title_txt
        if (!TextUtils.isEmpty(item.getName())) {
            title_txt.setText(item.getName());
        }
        if (!editMode) {
            checkIEditView.setVisibility(View.GONE);
        }else {
            checkIEditView.setVisibility(View.VISIBLE);
            checkIEditView.setImageResource(item.isChecked() ? R.drawable.ic_gou_select : R.drawable.ic_gou_normal);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Connectivity is checked at bind time, so a row rebound after the network drops switches
        // to the local file.
        if (NetworkHelper.isNetworkConnected(mContext)) {
            if (!TextUtils.isEmpty(item.getPicUrl())) {
                // The requested size is 100 by 143 dp, converted to pixels.
                ImageLoadHelper.loadImageSized(imageView, item.getPicUrl(), DensityUtil.dpToPx(100), DensityUtil.dpToPx(143), true);
            } else {
                imageView.setImageResource(R.drawable.ic_default_vertical);
            }
        } else {
            if (!TextUtils.isEmpty(item.getPicLocalUrl())) {
                imageView.setImageURI(Uri.fromFile(new File(item.getPicLocalUrl())));
            } else {
                imageView.setImageResource(R.drawable.ic_default_vertical);
            }
        }

        // The episode count is the whole list size, but only completed tasks add to the byte
        // total; e.g. two tasks of 100 and 200 bytes with only the first completed show a count of
        // 2 and 100 bytes formatted.
        if (item.getList() != null && item.getList().size() > 0) {
            long size = 0;
            for (int i = 0; i < item.getList().size(); i++) {
                if (item.getList().get(i).isCompleted()) {
                    size += item.getList().get(i).getDownloadSize();
                }
            }
            des_txt.setText(item.getList().size() + "集" + " | " +
                    FileSizeFormatter.formatSize(size));
        } else {
            // Cleared so a recycled row does not keep another group's summary.
            des_txt.setText("");
        }
        // status_txt
        if (item.getList() != null && item.getList().size() > 0) {
            // Completed tasks are counted. When all are done the finished label is shown,
            // otherwise done/total, such as 1/3. A null or empty list clears both texts.
            int size = 0;
            for (int i = 0; i < item.getList().size(); i++) {
                if (item.getList().get(i).isCompleted()) {
                    size++;
                }
            }
            if(size == item.getList().size()){
                status_txt.setText("已完成");
            }else {
                status_txt.setText("已下载"+size+"/"+item.getList().size());
            }
        } else {
            status_txt.setText("");
        }

    }

    /**
     * Stores the mode and rebinds every row so each check mark is shown or hidden.
     */
    public void setEditMode(boolean edit) {
        this.editMode = edit;
        notifyDataSetChanged();
    }
}
