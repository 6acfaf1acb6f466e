/*
 * Renders watch-history entries with a cover, a title, a watched-percentage label and an optional
 * delete icon. setEditMode switches every row between the plain and the edit appearance. In edit
 * mode each row's icon follows the entry's checked flag, which this adapter reads but never
 * changes.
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
import com.hv.overseas.hltv.util.DateUtils3;
import com.hv.overseas.hltv.util.DensityUtil;

import imageloader.ImageLoadHelper;

public class VodHistoryListAdapter extends BaseQuickAdapter<WatchHistory, BaseViewHolder> {

    /**
     * Package-private flag that convert reads on each bind. Change it through setEditMode so that
     * the rows rebind.
     */
    boolean editMode = false;

    public VodHistoryListAdapter() {
        super(R.layout.recycler_item_watch_history);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WatchHistory item) {
        ImageView cover = helper.itemView.findViewById(R.id.iv_cover);
        TextView title = helper.itemView.findViewById(R.id.tv_title);
        TextView time = helper.itemView.findViewById(R.id.tv_time);
        TextView progress = helper.itemView.findViewById(R.id.tv_progress);
        ImageView deleteIcon= helper.itemView.findViewById(R.id.iv_delete);

        // Visibility is set on every bind, so a recycled row shows the icon only while edit mode
        // is on.
        if(!editMode){
            deleteIcon.setVisibility(View.GONE);
        }else{
            deleteIcon.setVisibility(View.VISIBLE);
            deleteIcon.setImageResource(item.isChecked()?R.mipmap.icon_history_select:R.mipmap.icon_history_unselect);
        }

        if (item == null) return;
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is requested at 100 by 143 dp converted to pixels. An empty URL clears the
        // image, so a recycled row loses the previous cover.
        if (!TextUtils.isEmpty(item.getImg())) {
            ImageLoadHelper.loadImageSized(cover, item.getImg(), DensityUtil.dp2px(100), DensityUtil.dp2px(143), true);
        } else {
            cover.setImageDrawable(null);
        }

        // The label needs both values positive. Multiplying by 100 before dividing turns play 30
        // of total 120 into 3000/120 = 25, shown as 25 percent.
        if (item.getPlayProgress() > 0 && item.getTotalProgress() > 0) {
            progress.setVisibility(View.VISIBLE);
            new StringBuilder("initData: ").append(item.getPlayProgress()).append(" ").append(item.getTotalProgress()).append(" ").append(item.getPlayProgress()/item.getTotalProgress()*100);
            progress.setText("观看至" + item.getPlayProgress()*100 / item.getTotalProgress() + "%");
        } else {
            progress.setVisibility(View.GONE);
        }

        // A channel name equal to the movie string shows the bare name. Any other non-null channel
        // appends the episode number, so num 3 adds " 第3集". A null channel shows the bare name. An
        // empty name leaves the title as it was.
        if (item.getChName() != null) {
            if (item.getChName().equals("电影")) {
                if (!TextUtils.isEmpty(item.getName())) {
                    title.setText(item.getName() + "");
                }
            } else {
                if (!TextUtils.isEmpty(item.getName())) {
                    title.setText(item.getName() + " 第" + item.getNum() + "集");
                }
            }
        } else {
            if (!TextUtils.isEmpty(item.getName())) {
                title.setText(item.getName() + "");
            }
        }

        time.setVisibility(View.GONE);

        // 更新时间格式
        if (item.getPlayTime() > 0) {
            // playTime is multiplied by 1000, treating it as seconds and handing the formatter
            // milliseconds.
            time.setText(DateUtils3.formatWithPattern("MM-dd HH:mm:ss", item.getPlayTime() * 1000));
        }

    }

    /**
     * Rebinds all rows so that every delete icon appears or disappears together.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
