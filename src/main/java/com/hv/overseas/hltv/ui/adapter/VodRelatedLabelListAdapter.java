/*
 * Displays a list of label strings, one per row, by writing each string into the row's label text
 * view; the adapter keeps no state of its own.
 */
package com.hv.overseas.hltv.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;

public class VodRelatedLabelListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VodRelatedLabelListAdapter() {
        super(R.layout.recycler_item_vod_related_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_label_text, item);
    }
}
