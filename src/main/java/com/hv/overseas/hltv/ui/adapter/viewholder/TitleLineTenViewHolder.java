/*
 * Sets up a FullEpisodeData card as a seven-column grid with spacing. Its title shows only when
 * the data has one.
 */
package com.hv.overseas.hltv.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.FullEpisodeData;
import com.hv.overseas.hltv.model.bean.VodInfoData;
import com.hv.overseas.hltv.model.pagedata.AbsMultiListItem;
import com.hv.overseas.hltv.widget.itemdecoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TitleLineTenViewHolder extends BaseHomeCardViewHolder {
    private RecyclerView recyclerView;
    private List<VodInfoData.Videos> videos = new ArrayList<>();
    private int pageIndex = 0;

    public TitleLineTenViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(AbsMultiListItem item) {
        if (item instanceof FullEpisodeData) {
            FullEpisodeData data = (FullEpisodeData) item;
            TextView titleView = (TextView) cardView.findViewById(R.id.title_tv);
            // The grid view is looked up again on each bind and stored in the field.
            recyclerView = (RecyclerView) cardView.findViewById(R.id.recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
            recyclerView.setLayoutManager(layoutManager);
            // The span of 7 matches the layout manager above. A decoration is added only when the
            // view has none yet.
            if (recyclerView.getItemDecorationCount() == 0) {
                // The value 10 is passed with the span to GridSpacingItemDecoration as its spacing
                // argument.
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(context, 7, 10));
            }
            recyclerView.setLayoutManager(layoutManager);
            // Size is not fixed, so the grid may resize as its contents change.
            recyclerView.setHasFixedSize(false);
            titleView.setVisibility(View.GONE);
            // A null or empty title hides the view. Otherwise the text is set before the view is
            // made visible.
            if (!TextUtils.isEmpty(data.getTitle())) {
                titleView.setText(data.getTitle());
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }
}
