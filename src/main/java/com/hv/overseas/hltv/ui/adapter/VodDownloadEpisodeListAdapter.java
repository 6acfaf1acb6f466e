/*
 * Lists download tasks from the downloader library as episode tiles. Each tile shows the episode
 * number plus either an icon or a round progress ring, chosen by the task's completion flag and
 * state. Callers use updateItem to push a fresh VideoTaskItem into the backing list and redraw the
 * rows.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.widget.RoundProgressBar;
import com.jeffmony.downloader.model.VideoTaskItem;

import java.util.List;

public class VodDownloadEpisodeListAdapter extends BaseQuickAdapter<VideoTaskItem, BaseViewHolder> {

    public VodDownloadEpisodeListAdapter() {
        super(R.layout.recycler_item_vod_episode_big_download);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoTaskItem item) {
        TextView tvNum = helper.itemView.findViewById(R.id.tv_title);
        ImageView ivEdit = helper.itemView.findViewById(R.id.iv_content);

        RoundProgressBar rpbRoundProgress = helper.itemView.findViewById(R.id.rpb_round_progress);

        tvNum.setText(item.getEpisode() + "");

        // A completed task always shows the icon with the ring hidden, whatever its state value.
        if (item.isCompleted()) {
            ivEdit.setVisibility(View.VISIBLE);
            rpbRoundProgress.setVisibility(View.GONE);
        } else {
            // 任务状态取值来自下载库的 VideoTaskState
            switch (item.getTaskState()) {
                // States 2, 3 and 7 show the ring filled to the task's percent. The int cast
                // truncates toward zero, so 45.9 becomes 45.
                case 2:
                case 3:
                    ivEdit.setVisibility(View.GONE);
                    rpbRoundProgress.setVisibility(View.VISIBLE);
                    rpbRoundProgress.setProgress((int) (item.getPercent()));
                    break;
                case 7:
                    ivEdit.setVisibility(View.GONE);
                    rpbRoundProgress.setVisibility(View.VISIBLE);
                    rpbRoundProgress.setProgress((int)(item.getPercent()));
                    break;
                // States -1 and 1 show the ring empty at 0.
                case -1:
                case 1:
                    ivEdit.setVisibility(View.GONE);
                    rpbRoundProgress.setVisibility(View.VISIBLE);
                    rpbRoundProgress.setProgress(0);
                    break;
                // State 5 shows the same look as a completed task: icon visible, ring hidden.
                case 5:
                    ivEdit.setVisibility(View.VISIBLE);
                    rpbRoundProgress.setVisibility(View.GONE);
                    break;
                // Any other state hides both views, leaving only the episode number.
                default:
                    ivEdit.setVisibility(View.GONE);
                    rpbRoundProgress.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Replaces each entry whose cid and episode both match item, calling notifyDataSetChanged
     * after every replacement. The change reaches the screen only if data is the list this adapter
     * renders. Each entry's getCid() must be non-null, because equals is called on it.
     */
    public void updateItem(List<VideoTaskItem> data, VideoTaskItem item) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getCid().equals(item.getCid()) && data.get(i).getEpisode() == item.getEpisode()) {
                data.set(i,item);
                notifyDataSetChanged();
            }
        }
    }
}
