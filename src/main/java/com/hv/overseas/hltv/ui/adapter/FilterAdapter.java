package com.hv.overseas.hltv.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Single-choice filter list. The row whose layout position equals selectedPosition is highlighted,
 * and this starts at position 0.
 */
public class FilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition;

    public FilterAdapter() {
        super(2131493010);
    }

    @Override
    protected void convert(BaseViewHolder itemView, String sub) {
        itemView.setText(2131297352, sub);
        if (itemView.getLayoutPosition() == selectedPosition) {
            ((TextView) itemView.itemView.findViewById(2131297352)).setTextColor(Color.parseColor("#00F48E"));
            itemView.itemView.findViewById(2131296824).setBackgroundResource(2131230832);
        } else {
            ((TextView) itemView.itemView.findViewById(2131297352)).setTextColor(Color.parseColor("#CBCBCB"));
            itemView.itemView.findViewById(2131296824).setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * Rebinds all rows so the old highlight is cleared as the new one is drawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
