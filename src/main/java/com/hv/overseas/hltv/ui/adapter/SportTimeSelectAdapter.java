/*
 * Binds cells of a date picker. Each cell shows a SportTimeBean's day and weekday, plus a
 * selection mark that is visible only when the bean is flagged as selected.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.SportTimeBean;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;

public class SportTimeSelectAdapter extends BaseQuickAdapter<SportTimeBean, BaseViewHolder> {
    public SportTimeSelectAdapter() {
        super(R.layout.item_sport_time_select_);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SportTimeBean item) {
        ImageView ivSelect = helper.itemView.findViewById(R.id.ivSelect);
        TextView day = helper.itemView.findViewById(R.id.day);
        TextView week = helper.itemView.findViewById(R.id.week);

        day.setText(item.getDateDay());
        week.setText(item.getDateXq());

        // Selection is stored on each bean, not in the adapter. Moving it means changing the
        // beans' flags and then rebinding.
        if (item.isSelect()) {
            ViewVisibilityUtils.showViews(ivSelect);
        } else {
            ViewVisibilityUtils.hideViews(ivSelect);
        }
    }
}
