/*
 * Lists filter labels as plain strings. The label at selectedPosition gets accent text and the
 * focused background, and every other row gets grey text and the unfocused background.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;

public class CustomLabelFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to 0, which highlights the first label. This class has no setter for it.
     */
    private int selectedPosition;

    public CustomLabelFilterAdapter() {
        super(R.layout.item_custom_label);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.tv_filter_name, s);

        // The layout position is compared, so the highlight follows the row's place in the list
        // rather than the label text.
        if (baseViewHolder.getLayoutPosition() == selectedPosition) {
            ((TextView)baseViewHolder.itemView.findViewById(R.id.tv_filter_name)).setTextColor(Color.parseColor("#00F48E"));
            baseViewHolder.itemView.findViewById(R.id.view).setBackgroundResource(R.drawable.index_sub_menu_secondary_focused_bg);
        } else {
            ((TextView)baseViewHolder.itemView.findViewById(R.id.tv_filter_name)).setTextColor(Color.parseColor("#CBCBCB"));
            baseViewHolder.itemView.findViewById(R.id.view).setBackgroundResource(R.drawable.index_sub_menu_secondary_unfocused_bg);
        }
    }
}
