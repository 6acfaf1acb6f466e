/*
 * Binds Program entries of a schedule to rows that show start and end times, a name and a divider
 * line, each coloured with one of two colour resources. With no selection, meaning currentPosition
 * below 0, the row currently on air is highlighted. Once setCurrentPosition sets a position, only
 * that row is highlighted, and only while currentKey equals LiveFragment.getSelectedDayLabel().
 * setKey does not rebind, so calling it before setCurrentPosition lets that single refresh use the
 * new key.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.pagedata.Program;
import com.hv.overseas.hltv.ui.fragment.LiveFragment;
import com.hv.overseas.hltv.util.DateUtils2;

public class ProgramAdapter extends BaseQuickAdapter<Program, BaseViewHolder> {
    /**
     * -1 means nothing is selected; calling setCurrentPosition(-1) returns the list to the on-air
     * highlight.
     */
    private int currentPosition = -1; // 当前选中的Item位置
    private String currentKey = "";

    public ProgramAdapter() {
        super(R.layout.item_review_program);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Program item) {
        TextView start = baseViewHolder.itemView.findViewById(R.id.tv_start);
        TextView name = baseViewHolder.itemView.findViewById(R.id.tv_title);
        TextView end = baseViewHolder.itemView.findViewById(R.id.tv_end);
        View line = baseViewHolder.itemView.findViewById(R.id.line);
        // Program times are in seconds; multiplying by 1000L converts them to milliseconds in long
        // arithmetic before formatting.
        start.setText(DateUtils2.formatDate(item.getStartTime() * 1000L, "HH:mm"));
        end.setText(DateUtils2.formatDate(item.getEndTime() * 1000L, "HH:mm"));
        name.setText(item.getName());
        // Converted to seconds so it compares directly with the program times.
        long current = System.currentTimeMillis() / 1000;

        // Both bounds are inclusive: with a start of 1000 and an end of 2000, a current time of
        // 1000, 1500 or 2000 highlights the row.
        if ((current >= item.getStartTime()) && (current <= item.getEndTime())) {
            start.setTextColor(mContext.getResources().getColor(2131099746));
            end.setTextColor(mContext.getResources().getColor(2131099746));
            name.setTextColor(mContext.getResources().getColor(2131099746));
            line.setBackgroundColor(mContext.getResources().getColor(2131099746));
        } else {
            start.setTextColor(mContext.getResources().getColor(2131100047));
            end.setTextColor(mContext.getResources().getColor(2131100047));
            name.setTextColor(mContext.getResources().getColor(2131100047));
            line.setBackgroundColor(mContext.getResources().getColor(2131100047));
        }

        // 没有选中项时不再处理
        if (currentPosition < 0) {
            return;
        }

        // 根据当前选中的position来改变item的文字和分割线颜色
        if (currentPosition == baseViewHolder.getLayoutPosition()
                && currentKey.equals(LiveFragment.getSelectedDayLabel())) {
            // When a selection exists, these branches overwrite the on-air colouring, so the
            // airing program loses its highlight unless it is also the selected row.
            start.setTextColor(mContext.getResources().getColor(2131099746));
            end.setTextColor(mContext.getResources().getColor(2131099746));
            name.setTextColor(mContext.getResources().getColor(2131099746));
            line.setBackgroundColor(mContext.getResources().getColor(2131099746));
        } else {
            start.setTextColor(mContext.getResources().getColor(2131100047));
            end.setTextColor(mContext.getResources().getColor(2131100047));
            name.setTextColor(mContext.getResources().getColor(2131100047));
            line.setBackgroundColor(mContext.getResources().getColor(2131100047));
        }
    }

    public void setKey(String key) {
        // Stores the key without refreshing; the new key takes effect on the next bind.
        currentKey = key;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        // Rebinds all rows, so both the previously selected row and the newly selected row get
        // their correct colours.
        notifyDataSetChanged();
    }

}
