/*
 * Binds rows of a programme schedule. It uses the current epoch second to sort each Program into
 * live, not yet started or finished, and then lays a selection highlight over that. convert first
 * styles the row by time alone. If a selection has been set, it then restyles the row at the
 * selected layout position, but only while currentId equals the day label that LiveFragment
 * reports as selected. Only setSelectedPosition triggers a rebind; setCurrentId just stores the
 * value that convert reads.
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
import com.hv.overseas.hltv.model.pagedata.Program;
import com.hv.overseas.hltv.ui.fragment.LiveFragment;
import com.hv.overseas.hltv.util.DateUtils2;
import com.hv.overseas.hltv.widget.RhythmView;

public class ProgramListAdapter extends BaseQuickAdapter<Program, BaseViewHolder> {

    /**
     * Layout position of the highlighted row. -1 means no selection, and then convert stops after
     * the time-based styling.
     */
    private int mSelectedPosition = -1;
    /**
     * Compared with LiveFragment's selected-day label, so the highlight applies only when this
     * adapter's day is that day.
     */
    private String currentId = "";

    public ProgramListAdapter() {
        super(R.layout.item_program_list_);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Program item) {
        TextView time = helper.itemView.findViewById(R.id.time);
        TextView program = helper.itemView.findViewById(R.id.txt_name);

        TextView statusText = helper.itemView.findViewById(R.id.statusText);
        RhythmView statusIcon = helper.itemView.findViewById(R.id.statusIcon);
        TextView liveText = helper.itemView.findViewById(R.id.liveText);

        LinearLayout statusLayout = helper.itemView.findViewById(R.id.statusLayout);
        ImageView replayIcon = helper.itemView.findViewById(R.id.replayIcon);

        // Start and end times are epoch seconds. The start is multiplied by 1000 for formatting,
        // and now is divided by 1000 so both sides of each comparison are in seconds.
        time.setText(DateUtils2.formatDate((long) item.getStartTime() * 1000, "HH:mm"));
        program.setText(item.getName());
        long now = System.currentTimeMillis()/1000;
        // Both bounds are inclusive. With start 3600 and end 7200, now 3600 and now 7200 both
        // count as live, while now 3599 is not started and now 7201 is finished.
        if (now >= item.getStartTime() && now <= item.getEndTime()) {
            liveText.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            liveText.setText("直播中");
            time.setTextColor(mContext.getResources().getColor(R.color.color_198EFF));
            program.setTextColor(mContext.getResources().getColor(R.color.color_198EFF));
        } else {
            statusIcon.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            liveText.setVisibility(View.GONE);
            time.setTextColor(mContext.getResources().getColor(R.color.b4));
            program.setTextColor(mContext.getResources().getColor(R.color.b4));
            // The live case is excluded above, so at most one of these two checks can hold here.
            if (now < item.getStartTime()) {
                replayIcon.setVisibility(View.GONE);
                statusText.setText("未开始");
            }
            if (now > item.getEndTime()) {
                replayIcon.setVisibility(View.VISIBLE);
                statusText.setText("回看");
            }
        }

        // With no selection, the time-based styling above is the final look of the row.
        if (mSelectedPosition < 0) {
            return;
        }

        // The highlight shows the rhythm view, hides the status text and replay icon, and uses the
        // blue text colour.
        if (mSelectedPosition == helper.getLayoutPosition() && currentId.equals(LiveFragment.getSelectedDayLabel())) {
            statusIcon.setVisibility(View.VISIBLE);
            replayIcon.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            time.setTextColor(mContext.getResources().getColor(R.color.color_198EFF));
            program.setTextColor(mContext.getResources().getColor(R.color.color_198EFF));
        } else {
            time.setTextColor(mContext.getResources().getColor(R.color.b4));
            program.setTextColor(mContext.getResources().getColor(R.color.b4));
            liveText.setTextColor(mContext.getResources().getColor(R.color.b4));
            if (now >= item.getStartTime() && now <= item.getEndTime()) {
                liveText.setVisibility(View.GONE);
                statusLayout.setVisibility(View.GONE);
                liveText.setVisibility(View.VISIBLE);
                liveText.setText("直播中");
            }
            if (now < item.getStartTime()) {
                replayIcon.setVisibility(View.GONE);
            }
            if (now > item.getEndTime()) {
                replayIcon.setVisibility(View.VISIBLE);
            }
            statusText.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.GONE);
        }
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    /**
     * Rebinds all rows, so the previously selected row loses its highlight. setCurrentId does not
     * rebind on its own, so set it before calling this.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }
}
