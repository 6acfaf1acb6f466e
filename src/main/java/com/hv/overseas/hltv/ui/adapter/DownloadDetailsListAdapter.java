/*
 * Binds download tasks (VideoTaskItem) to rows that show a title, size text, an optional check
 * mark and a percent view, and turns taps on the percent view into start, pause or resume calls on
 * the DownloadManager singleton. The editMode flag, changed through setEditMode, decides for every
 * row whether the check mark shows. For unfinished tasks, applyTaskState sets the percent view's
 * status first and updateProgressView may then overwrite it and refresh size and progress, so that
 * call order matters.
 */
package com.hv.overseas.hltv.ui.adapter;


import com.hv.overseas.hltv.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.widget.DownloadPercentView;
import com.jeffmony.downloader.model.VideoTaskItem;

import java.util.List;

import download.DownloadManager;

public class DownloadDetailsListAdapter extends BaseQuickAdapter<VideoTaskItem, BaseViewHolder> {

    /**
     * When true, each bound row shows its check mark with the selected or normal image chosen from
     * the item's checked flag; it is read on every bind.
     */
    boolean editMode = false;


    public DownloadDetailsListAdapter() {
        super(R.layout.item_download_details_list);

    }


    @Override
    protected void convert(@NonNull BaseViewHolder itemView, VideoTaskItem item) {
        TextView title_txt = itemView.itemView.findViewById(R.id.tv_name);
        TextView des_txt = itemView.itemView.findViewById(R.id.tv_size);
        ImageView checkIEditView = itemView.itemView.findViewById(R.id.iv_check);
        DownloadPercentView progressBar = itemView.itemView.findViewById(R.id.download_percent_view);
        if (!editMode) {
            checkIEditView.setVisibility(View.GONE);
        } else {
            checkIEditView.setVisibility(View.VISIBLE);
            checkIEditView.setImageResource(item.isChecked() ? R.drawable.ic_gou_select : R.drawable.ic_gou_normal);
        }

        if (item != null) {
            // An empty title or size string leaves the view's previous text in place, which a
            // recycled row may still hold.
            if (!TextUtils.isEmpty(item.getTitle())) {
                title_txt.setText(item.getTitle());
            }
            if (!TextUtils.isEmpty(item.getDownloadSizeString())) {
                des_txt.setText(item.getDownloadSizeString());
            }
            // The percent is cast to int, so any fraction is dropped, e.g. 42.9 shows as 42.
            progressBar.setProgress((int) item.getPercent());
            // Completed tasks get status 5 directly and skip both state helpers.
            if (item.isCompleted()) {
                progressBar.setStatus(5);
            } else {
                applyTaskState(progressBar, item);
                updateProgressView(des_txt, progressBar, item);
            }
        }
        // The listener is set anew on every bind and captures this row's item; a task in none of
        // the three checked states is left alone on tap.
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isInitialTask()) {
                    DownloadManager.getInstance().startDownload(item);
                } else if (item.isRunningTask()) {
                    DownloadManager.getInstance().pauseDownload(item.getUrl());
                } else if (item.isInterruptTask()) {
                    DownloadManager.getInstance().resumeDownload(item.getUrl());
                }
            }
        });

    }

    /**
     * Walks the given list by index and uses equals to compare the adapter's own item at the same
     * index; each match is replaced in the given list and triggers a full refresh.
     */
    public void replaceItem(List<VideoTaskItem> data, VideoTaskItem item) {
        for (int i = 0; i < data.size(); i++) {
            if (getItem(i).equals(item)) {
                data.set(i, item);
                notifyDataSetChanged();
            }
        }
    }

    // Maps the task state to the status shown by the progress view
    private void applyTaskState(DownloadPercentView progressBar, VideoTaskItem item) {
        // States -1, 1, 2 and 3 give status 3, 5 gives 5, 7 gives 4, and any other value, 0
        // included, gives 1.
        int state = item.getTaskState();
        switch (state) {
            case -1:
            case 1:
            case 2:
            case 3:
                progressBar.setStatus(3);
                break;
            case 5:
                progressBar.setStatus(5);
                break;
            case 7:
                progressBar.setStatus(4);
                break;
            default:
                progressBar.setStatus(1);
                break;
        }
    }


    public void updateProgressView(TextView des_txt, DownloadPercentView progressBar, VideoTaskItem item) {
        int state = item.getTaskState();
        // Only states 3, 5 and 7 change anything here; state 3 also rewrites the size text and
        // progress, and other states keep what applyTaskState set.
        switch (state) {
            case 3:
                des_txt.setText(item.getDownloadSizeString());
                progressBar.setStatus(3);
                progressBar.setProgress((int) item.getPercent());
                break;
            case 5:
                progressBar.setStatus(5);
                break;
            case 7:
                progressBar.setStatus(4);
                break;
            default:
                break;
        }
    }

    /**
     * Switches the check-mark mode for all rows and rebinds them all so the change shows at once.
     */
    public void setEditMode(boolean edit) {
        this.editMode = edit;
        notifyDataSetChanged();
    }
}
